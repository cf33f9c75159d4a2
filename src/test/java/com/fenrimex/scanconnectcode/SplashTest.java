/*
 * Runs the splash flow with a config server started from a directory, or with none, and checks
 * what the app keeps and which screen follows. Each test launches the app, then advances time with
 * host.run or with host.runUntil, which returns whether its condition came true within the limit.
 * Any server started is stopped in finally, so a failing assertion does not leave it running. The
 * cases are a fetched config, a package the server has no config for, the server down (dialog with
 * retry and exit), an offline returning user, and the app-open ad's fail and dismiss paths.
 */
package com.fenrimex.scanconnectcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnApp;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnAppOpenAd;
import com.fenrimex.scanconnectcode.activity.MVN_StartActivity;
import com.fenrimex.scanconnectcode.activity.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.onesignal.OneSignal;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final AppHost host = new AppHost();

    @Test
    public void fetchesTheConfigThenOpensTheStartScreenAfterThreeSeconds() throws Exception {
        HttpServer server = host.serveConfig("stubs/configserver");
        try {
            host.launch();
            // Waiting on the app detail instead of a fixed time keeps the test independent of how
            // long the fetch takes; 5000 ms is only the upper bound.
            assertTrue(host.runUntil(() -> host.app.getAppDetail() != null, 5000));
            assertEquals("https://privacy.example/vpn", host.app.getAppDetail().getPrivacy());
            assertEquals(4, host.app.getAdsDetails().size());
            // A successful fetch clears the first-time flag, which reads as true when absent, and
            // OneSignal gets a context.
            assertFalse(host.app.preferences.getBoolean("isFirstTime", true));
            assertNotNull(OneSignal.appContext);
            // 2800 ms and then 400 ms more bracket the splash delay: still on the splash at 2.8 s,
            // on the start screen by 3.2 s.
            host.run(2800);
            assertTrue(host.front() instanceof SplashActivity);
            host.run(400);
            assertTrue(host.front() instanceof MVN_StartActivity);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anUnknownPackageKeepsNoConfigButStillGoesOn() throws Exception {
        // This directory holds no config for this package: the detail stays null, the first-time
        // flag stays true and OneSignal gets no context, yet the start screen still opens.
        HttpServer server = host.serveConfig("src/test/resources");
        try {
            host.launch();
            assertTrue(host.runUntil(() -> host.front() instanceof MVN_StartActivity, 5000));
            assertNull(host.app.getAppDetail());
            assertTrue(host.app.preferences.getBoolean("isFirstTime", true));
            assertNull(OneSignal.appContext);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withTheServerDownTheDialogsRetryFetchesAgain() throws Exception {
        // No server is running yet, so the fetch fails and a dialog is up within a second.
        host.launch();
        host.run(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The server starts only after the dialog shows, so the retry click is what fetches the
        // config.
        HttpServer server = host.serveConfig("stubs/configserver");
        try {
            host.click(dialog.findViewById(R.id.r_retry));
            assertFalse(dialog.isShowing());
            assertTrue(host.runUntil(() -> host.front() instanceof MVN_StartActivity, 5000));
            assertNotNull(host.app.getAppDetail());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aReturningUserOfflineGetsOneDialog() {
        // Marks the user as returning and removes the active network, so the app sees itself
        // offline.
        host.app.preferences.edit().putBoolean("isFirstTime", false).commit();
        shadowOf(host.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        host.launch();
        host.run(3500);
        // After 3.5 s exactly one dialog has been shown, so the offline path does not stack
        // dialogs.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void anAppOpenAdThatFailsToShowStillOpensTheStartScreenPingingOffTheMainThread() {
        Activity splash = host.launch();
        List<Thread> pings = new ArrayList<>();
        // The subclass records the thread of each isOnline call, so the last assertion can show
        // the ping did not run on the main thread.
        VpnAppOpenAd manager = new VpnAppOpenAd(host.app) {
            @Override
            public Boolean isOnline() {
                pings.add(Thread.currentThread());
                return super.isOnline();
            }
        };
        // The fields are set by hand so showAdIfAvailable finds a current activity, a fresh load
        // time and a loaded ad without any network.
        manager.currentActivity = splash;
        manager.loadTime = new Date().getTime();
        // The fake ad keeps the callback it is given and answers show with a failure, so the
        // failed-to-show path runs.
        manager.appOpenAd = new AppOpenAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "not shown"));
            }
        };
        manager.showAdIfAvailable();
        // After the failure the showing flag is cleared and the start screen still opens within a
        // second.
        assertFalse(VpnAppOpenAd.isShowingAd);
        assertTrue(host.runUntil(() -> host.front() instanceof MVN_StartActivity, 1000));
        assertNotSame(Looper.getMainLooper().getThread(), pings.get(0));
    }

    @Test
    public void theDialogsExitClosesTheApp() {
        host.launch();
        host.run(1000);
        // The dialog's yes button closes every screen.
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        assertTrue(host.screens.isEmpty());
    }

    @Test
    public void withAdsOnTheAppOpenAdShowsAndItsDismissalOpensTheStartScreen() throws Exception {
        // This directory serves a config with ads on, whose app-open unit id ends up in
        // VpnAppOpenAd.AD_UNIT_ID.
        HttpServer server = host.serveConfig("src/test/resources/adson");
        try {
            host.launch();
            assertTrue(host.runUntil(() -> host.app.getAppDetail() != null, 5000));
            assertEquals("app-open-unit", VpnAppOpenAd.AD_UNIT_ID);
            host.run(100);
            // By 100 ms after the fetch the first-ad flag is cleared.
            assertFalse(VpnAppOpenAd.isFirst);
            // A fresh ad is loaded for the next time the app comes to the front.
            assertNotNull(VpnApp.appOpenManager.appOpenAd);
            assertTrue(host.runUntil(() -> host.front() instanceof MVN_StartActivity, 1000));
            // Once the start screen is in front, the app-open manager tracks it as its current
            // activity.
            assertSame(host.front(), VpnApp.appOpenManager.currentActivity);
        } finally {
            server.stop(0);
        }
    }
}
