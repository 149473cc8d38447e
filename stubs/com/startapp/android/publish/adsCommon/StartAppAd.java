// Stand-in for the StartApp SDK's StartAppAd:
// loadAd loads an ad of a mode, showAd on a loaded ad logs it and closes it at once.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public enum AdMode { FULLPAGE, REWARDED_VIDEO }

    private AdMode loaded;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
        Log.i("StartAppAd", "disableSplash");
    }

    public void loadAd(AdMode mode) {
        // Loaded at once; the SDK fetches ads asynchronously.
        loaded = mode;
    }

    public void showAd() {
        if (loaded != null) {
            Log.i("StartAppAd", "showAd " + loaded);
            loaded = null;
        }
    }
}
