// Stand-in for the Google Mobile Ads SDK's InterstitialAd: loadAd loads it,
// show on a loaded ad logs it and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Loaded at once; the SDK loads asynchronously.
        loaded = true;
        Log.i("InterstitialAd", "loadAd " + adUnitId);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        Log.i("InterstitialAd", "show " + adUnitId);
        loaded = false;
        if (listener != null) {
            // Closed at once; the SDK waits for the user.
            listener.onAdClosed();
        }
    }
}
