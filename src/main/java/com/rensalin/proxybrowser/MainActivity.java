/*
 * Main browser screen: a WebView with JavaScript enabled opens DuckDuckGo, with back, forward,
 * home and reload buttons and a progress bar that follows page loading. The buttons mix in ads
 * from two SDKs. Home and the exit path show a preloaded AdMob interstitial when it is ready,
 * while reload and forward request StartApp ads. After each interstitial closes, a new one is
 * requested. The system back key walks the WebView history first, then runs an exit flow that
 * depends on the stored rating flag and on the result from RatingActivity.
 */
package com.rensalin.proxybrowser;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainActivity extends AppCompatActivity {






    Button back, home, forward,reload;
    WebView broxy;
    ProgressBar progressBar;

    private InterstitialAd intersGa;

    /**
     * This is built at field initialisation, before onCreate runs. StartAppSDK.init is called
     * later, inside onCreate.
     */
    private StartAppAd startAppAd = new StartAppAd(this); //startapp

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //startapp
        StartAppSDK.init(this, getString(R.string.startapp_id), true);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_main);
        //inters

        intersGa = new InterstitialAd(this);
        intersGa.setAdUnitId(getString(R.string.inters_admob_id));
        // This is the first request. The onAdClosed listener below calls loadInters again, so a
        // new ad is requested after each one is dismissed.
        loadInters();
        intersGa.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInters();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        broxy = findViewById(R.id.wv_broxy);

        forward = findViewById(R.id.fwd_bttn);
        back = findViewById(R.id.back_bttn);
        home = findViewById(R.id.home_bttn);
        reload = findViewById(R.id.re_bttn);

        broxy.getSettings().setJavaScriptEnabled(true);

        // broxyViewClient keeps link navigation inside this WebView rather than handing it to
        // another app.
        broxy.setWebViewClient(new broxyViewClient());
        broxy.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100. At 100 the bar is hidden, and the next value below
                // 100 (a new page) shows it again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        broxy.loadUrl("https://duckduckgo.com");



        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If no ad is ready yet, the home page still loads straight away.
                if (intersGa.isLoaded()) {
                    intersGa.show();
                }
                broxy.loadUrl("https://duckduckgo.com");
            }
        });


        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startAppAd.loadAd(StartAppAd.AdMode.FULLPAGE);
                startAppAd.showAd();


                broxy.reload();
            }
        });


        forward.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The ad calls and goForward run only when forward history exists; otherwise the
                // tap does nothing.
                if (broxy.canGoForward()) {

                    startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
                    startAppAd.showAd();
                    broxy.goForward();
                }
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (broxy.canGoBack()) {

                    broxy.goBack();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is never called. With no history, the exit flow runs instead, which closes this
        // screen once the app is rated.
        if (broxy.canGoBack()) {
            broxy.goBack();
        } else if (broxy.canGoBackOrForward(0)) {
            // exitAlert either finishes this screen or opens RatingActivity. The interstitial
            // check runs after that in both cases.
            exitAlert();
            iklansini();
        }
    }

    public void exitAlert() {
        Log.e("checkStatus ", "exitAlert " + Utils.getInstance(MainActivity.this).getBoolean(Utils.IS_RATE));
        // IS_RATE reads false when never set. In that case RatingActivity opens with request code
        // 1; else this screen finishes.
        if (Utils.getInstance(MainActivity.this).getBoolean(Utils.IS_RATE)) {
            String[] perms = {Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE};
            finish();
        } else {
            startActivityForResult(new Intent(MainActivity.this, RatingActivity.class), 1);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen closes only for request code 1 with a "finish" extra set to true. A null
        // Intent, a missing extra or a false value leaves it open.
        if (data != null && data.hasExtra("finish")) {
            if (requestCode == 1 && data.getBooleanExtra("finish", false)) {
                Log.e("checkStatus ", "onActivityResult");
                finish();
            }
        }
    }

    public void loadInters(){
        intersGa.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Does nothing if no interstitial is loaded; it is called from the exit path.
     */
    public void iklansini() {
        if (intersGa.isLoaded()) {
            intersGa.show();
        }
    }
}
