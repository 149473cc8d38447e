/*
 * Intro screen opened from the privacy policy screen. It loads a banner and an interstitial ad
 * from one shared request. Its next button opens MainActivity and then closes this screen. The
 * interstitial is shown only when it reports loaded, and closing it runs that same check again.
 */
package com.rensalin.proxybrowser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class IntroActivity extends AppCompatActivity {
    private Button btnNext;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        AdView mAdView = findViewById(R.id.admobBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial reuses the banner's AdRequest. Its ad unit id has to be set before
        // loadAd is called.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inters_admob_id));
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                intersGA();
            }
        });
        Button btnNext = findViewById(R.id.btnnext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // MainActivity is started before finish(), so the back stack holds MainActivity
                // and pressing back does not return here.
                startActivity(new Intent(IntroActivity.this, MainActivity.class));
                intersGA();
                interstitialAd.show();
                finish();

            }
        });
    }



    private void intersGA(){
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

}
