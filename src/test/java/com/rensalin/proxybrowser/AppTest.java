/*
 * Robolectric tests that start the app's activities, press their buttons and then check which
 * activity was started, what the WebView loaded and how often each ad call ran. The ad SDK stubs
 * only write Log.i lines, so every ad assertion counts ShadowLog entries through logs(), and
 * inters() rebuilds the interstitial message with its ad unit id. Tests that need MainActivity
 * start it through startMain, which also resets the Utils singleton. rate() drives the exit flow
 * into RatingActivity and hands its result back to that same main.
 */
package com.rensalin.proxybrowser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The page the browser opens on start and returns to on Home.
     */
    private static final String HOME = "https://duckduckgo.com";
    /**
     * An arbitrary page, used to see navigation away from HOME.
     */
    private static final String LINK = "https://example.org/";

    private MainActivity main;
    private WebView web;

    /**
     * Clearing the static instance makes the next Utils.getInstance build a fresh one rather than
     * reuse one left by an earlier test; setup() runs create, start and resume.
     */
    private void startMain() {
        Utils.utils = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        web = main.findViewById(R.id.wv_broxy);
    }

    /**
     * Counts exact matches for one tag, so the result is how many times a stub method ran; two
     * loadAd calls on the same unit give 2.
     */
    private static long logs(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(msg)).count();
    }

    /**
     * This consumes the next started intent, and it throws NullPointerException when the click
     * started nothing, because getNextStartedActivity then returns null.
     */
    private static String clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Matches what the InterstitialAd stub logs: the action, a space, then the ad unit id from
     * resources.
     */
    private String inters(String action) {
        return action + " " + RuntimeEnvironment.getApplication().getString(R.string.inters_admob_id);
    }

    /**
     * The launcher activity is resolved from the manifest, and its window must hold exactly one
     * view whose text contains "AdMob".
     */
    @Test
    public void launcherShowsPolicyAndNextOpensIntro() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity policy = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ArrayList<View> texts = new ArrayList<>();
        policy.getWindow().getDecorView().findViewsWithText(texts, "AdMob", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, texts.size());
        assertEquals(IntroActivity.class.getName(), clickAndGetStarted(policy, R.id.btnnext));
        assertTrue(policy.isFinishing());
    }

    @Test
    public void introLoadsAdsAndNextShowsInterstitialOnceThenOpensBrowser() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(1, logs("AdView", "loadAd"));
        assertEquals(1, logs("InterstitialAd", inters("loadAd")));
        assertEquals(MainActivity.class.getName(), clickAndGetStarted(intro, R.id.btnnext));
        assertEquals(1, logs("InterstitialAd", inters("show")));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void browserOpensOnDuckDuckGoAndKeepsLinksInside() {
        startMain();
        assertEquals(1, logs("StartAppSDK", "init " + main.getString(R.string.startapp_id)));
        assertEquals(1, logs("StartAppAd", "disableSplash"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
        // Returning true means the client loaded LINK into this same WebView itself instead of
        // handing it out.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, LINK));
        assertEquals(LINK, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void progressBarShowsWhileLoadingAndHidesAt100() {
        startMain();
        ProgressBar bar = main.findViewById(R.id.progressBar);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // At 40 the bar mirrors the value and stays visible; only 100 hides it.
        chrome.onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void homeShowsInterstitialReloadsItAndLoadsHomePage() {
        startMain();
        // LINK is loaded first so that Home's return to HOME is visible as a change.
        web.loadUrl(LINK);
        main.findViewById(R.id.home_bttn).performClick();
        assertEquals(1, logs("InterstitialAd", inters("show")));
        // Two loads: one at start and one after the show, because the stub's show clears its
        // loaded flag.
        assertEquals(2, logs("InterstitialAd", inters("loadAd")));
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void reloadShowsFullPageAdAndReloads() {
        startMain();
        main.findViewById(R.id.re_bttn).performClick();
        assertEquals(1, logs("StartAppAd", "showAd FULLPAGE"));
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void forwardAndBackFollowHistoryOnly() {
        startMain();
        // With empty history, neither button may show a rewarded video or call goBack.
        main.findViewById(R.id.fwd_bttn).performClick();
        main.findViewById(R.id.back_bttn).performClick();
        assertEquals(0, logs("StartAppAd", "showAd REWARDED_VIDEO"));
        assertEquals(0, shadowOf(web).getGoBackInvocations());

        // Two entries leave HOME current, so Back reaches LINK and Forward returns to HOME; across
        // both presses exactly one rewarded video is logged.
        shadowOf(web).pushEntryToHistory(LINK);
        shadowOf(web).pushEntryToHistory(HOME);
        main.findViewById(R.id.back_bttn).performClick();
        assertFalse(web.canGoBack());
        main.findViewById(R.id.fwd_bttn).performClick();
        assertEquals(1, logs("StartAppAd", "showAd REWARDED_VIDEO"));
        assertFalse(web.canGoForward());
    }

    @Test
    public void systemBackGoesBackOrRunsExitFlow() {
        startMain();
        shadowOf(web).pushEntryToHistory(LINK);
        shadowOf(web).pushEntryToHistory(HOME);
        // While history remains, system Back only navigates and starts no activity.
        main.onBackPressed();
        assertFalse(web.canGoBack());
        assertNull(shadowOf(main).getNextStartedActivity());

        // exitAlert and then iklansini together must start RatingActivity for result code 1 and
        // show the interstitial once.
        main.exitAlert();
        main.iklansini();
        ShadowActivity.IntentForResult rating = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RatingActivity.class.getName(), rating.intent.getComponent().getClassName());
        assertEquals(1, rating.requestCode);
        assertEquals(1, logs("InterstitialAd", inters("show")));
    }

    /** Exit flow, then id (0: system Back) on RatingActivity, whose result goes back to main. */
    private RatingActivity rate(int id) {
        startMain();
        main.exitAlert();
        // The same intent is passed to receiveResult later so that main can match the result to
        // its request.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, asked).setup().get();
        if (id == 0) {
            rating.onBackPressed();
        } else {
            rating.findViewById(id).performClick();
        }
        // This plays the part of onActivityResult, carrying the rating screen's code and data back
        // to main.
        shadowOf(main).receiveResult(asked, shadowOf(rating).getResultCode(), shadowOf(rating).getResultIntent());
        return rating;
    }

    @Test
    public void ratingExitAndBackDecideWhetherBrowserCloses() {
        // Back returns no finish extra, so main stays; Exit closes main but leaves IS_RATE false.
        rate(0);
        assertFalse(main.isFinishing());
        rate(R.id.btnexit);
        assertTrue(main.isFinishing());
        assertFalse(Utils.getInstance(main).getBoolean(Utils.IS_RATE));

        // Rate closes main, sets IS_RATE and starts a VIEW intent for this package's Play Store
        // page.
        Intent store = shadowOf(rate(R.id.btnrate)).getNextStartedActivity();
        assertTrue(main.isFinishing());
        assertTrue(Utils.getInstance(main).getBoolean(Utils.IS_RATE));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), store.getDataString());

        // Preferences outlive the singleton reset, so with IS_RATE true exitAlert starts nothing
        // and finishes main at once.
        startMain();
        // This drops anything startMain queued, so the null check sees only what exitAlert starts.
        shadowOf(main).clearNextStartedActivities();
        main.exitAlert();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertTrue(main.isFinishing());
    }

    @Test
    public void savesInDefaultPreferencesAndVpnFile() {
        // Missing keys must read as false and 0; saveInt's value is then read straight from the
        // private "Vpn" preferences file.
        Utils.utils = null;
        Application app = RuntimeEnvironment.getApplication();
        Utils utils = Utils.getInstance(app);
        assertFalse(utils.getBoolean("k"));
        assertEquals(0, utils.getLong("k"));
        assertEquals(0, utils.loadInt("k"));

        utils.setBoolean("k", true);
        utils.setLong("l", 5);
        utils.saveInt("n", 7);
        assertTrue(utils.getBoolean("k"));
        assertEquals(5, utils.getLong("l"));
        assertEquals(7, utils.loadInt("n"));
        assertEquals(7, app.getSharedPreferences("Vpn", Context.MODE_PRIVATE).getInt("n", 0));
    }
}
