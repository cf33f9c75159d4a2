/*
 * Manages one app open ad for the whole process: it registers for activity and process lifecycle
 * callbacks, loads an ad for AD_UNIT_ID, keeps it for four hours, and shows it over
 * currentActivity each time the process comes to the foreground. While isFirst is set by a splash
 * launch, a load, a failed load, a dismissal, a failed show or a run out of retries leads to
 * openNextScreen, which pings a host on a worker thread and then opens MVN_StartActivity. The
 * static flags doNotDisplayAd and adinterShow let other code skip loading and showing.
 */
package com.fenrimex.scanconnectcode.VpnAdsClassApi;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.fenrimex.scanconnectcode.activity.MVN_StartActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/** Loads and shows App Open Ads. */
public class VpnAppOpenAd
        implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Blocks a second show while set; cleared on dismissal, on a failed show and when any
     * non-splash activity is created.
     */
    public static boolean isShowingAd;
    public static boolean isOpenApp;
    /**
     * While true, fetchAd and showAdIfAvailable neither load nor show; each skipped call sets it
     * back to false unless adinterShow is true.
     */
    public static boolean doNotDisplayAd;
    /**
     * True from creation of a splash activity until openNextScreen runs; while true, ad outcomes
     * lead to the next screen.
     */
    public static boolean isFirst;
    /**
     * The activity ads are shown over and navigation starts from; set on splash creation and on
     * each non-splash resume.
     */
    public Activity currentActivity;
    public static boolean adinterShow;
    public static final String LOG_TAG = "AppOpenManager";
    public static Activity splashActivity;
    public static String AD_UNIT_ID = "";
    /**
     * Counts splash retries in showAdIfAvailable; compared against 1 there.
     */
    public int counter = 0;

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public AppOpenAd appOpenAd = null;
    /**
     * Epoch milliseconds of the last successful load; 0 until then.
     */
    public long loadTime = 0;

    public BroadcastReceiver broadcastReceiver;
    public final VpnApp myApplication;

    /**
     * Registering with ProcessLifecycleOwner is what makes onStart run whenever the app comes to
     * the foreground.
     */
    public VpnAppOpenAd(VpnApp myApplication) {


        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Utility method to check if ad was loaded more than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // With numHours 4 the limit is 14,400,000 ms; an ad loaded 3 hours ago gives 10,800,000,
        // which is under it, so it still counts.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Method to load ad.
     */
    public void fetchAd() {

        Log.e(LOG_TAG, "   fetchAd:1  " + isFirst);
        Log.e(LOG_TAG, "   fetchAd:2  " + isAdAvailable());
        Log.e(LOG_TAG, "   fetchAd:3  " + doNotDisplayAd);

        // A held, unexpired ad makes the call return at once; a load starts only when none is held
        // or it is older than four hours.
        if (isAdAvailable()) {
            Log.e(LOG_TAG, "   fetchAd:  " + isAdAvailable());
            return;
        }

        if (!doNotDisplayAd) {
            // During a splash launch a loaded ad is shown straight away and a failed load moves on
            // to the next screen.
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            super.onAdLoaded(ad);
                            Log.e(LOG_TAG, "   onAppOpenAdLoaded");
                            appOpenAd = ad;
                            loadTime = (new Date()).getTime();
                            if (isFirst) {
                                showAdIfAvailable();
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Log.e(LOG_TAG, "   onAppOpenAdFailedToLoad");
                            if (isFirst) {
                                openNextScreen();
                            }
                        }
                    };

            AdRequest request = getAdRequest();
            AppOpenAd.load(myApplication, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        } else {
            if (isFirst) {
                showAdIfAvailable();
            }
            // Suppression thus lasts for one call unless adinterShow keeps it on.
            if (!adinterShow) {

                doNotDisplayAd = false;
            }
        }
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {

        if (!doNotDisplayAd) {

            // The flag is set before show so a second trigger, such as a load finishing, cannot
            // show another ad meanwhile.
            if (!isShowingAd && isAdAvailable()) {
                isShowingAd = true;

                Log.e(LOG_TAG, "   showAdIfAvailable " + isShowingAd + " isAdAvailable: " + isAdAvailable());

                // Dismissal drops the spent ad, moves on during a splash launch and starts loading
                // the next ad for a later foreground.
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                appOpenAd = null;
                                isShowingAd = false;
                                if (isFirst) {
                                    openNextScreen();
                                }
                                fetchAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.e(LOG_TAG, "  onAdFailedToShowFullScreenContent");
                                // An ad that failed to show is spent: drop it and move on as on a
                                // dismissal.
                                appOpenAd = null;
                                isShowingAd = false;
                                if (isFirst) {
                                    openNextScreen();
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                isShowingAd = true;

                            }
                        };
                // The callback must be attached before show so dismissal and failure events reach
                // it.
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);

            } else {
                // Reached when no fresh ad is held or one is already showing.
                if (!isShowingAd) {
                    if (isFirst) {
                        Log.e(LOG_TAG, "showAdIfAvailable: OPEN_MORE_TIME2233");
                        if (counter < 1) {

                            // Because counter++ runs after the retried call, the first retry still
                            // sees 0 and schedules another; the second, about 4000 ms after the
                            // first attempt, sees 1 and calls openNextScreen unless an ad loaded
                            // meanwhile.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                showAdIfAvailable();
                                counter++;
                            }, 2000);
                        } else {
                            openNextScreen();
                        }

                    } else {

                        // Outside a splash launch, a missing ad only starts a load for the next
                        // foreground.
                        fetchAd();
                    }
                } else {
                    // Returns at once while the showing ad is still held and fresh.
                    fetchAd();
                }
            }
        } else {
            if (!adinterShow) {

                doNotDisplayAd = false;
            }
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) myApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void openNextScreen() {

        // Cleared first so ad events arriving during navigation no longer lead here again.
        isFirst = false;
        // The ping blocks, so it runs on a worker thread and navigation goes back to the main one.
        new Thread(() -> {
            boolean online = isOnline();
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    // On a failed ping or any exception, such as a null currentActivity, nothing
                    // navigates.
                    if (online) {

                        splashActivity = null;

                        // During a splash launch currentActivity is the splash activity, since its
                        // resumes don't replace it; finishing it keeps it off the back stack.
                        Intent i = new Intent(currentActivity, MVN_StartActivity.class);
                        currentActivity.startActivity(i);
                        currentActivity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }).start();

    }

    /**
     * Process-level ON_START fires on each return to the foreground, including the first launch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.e(LOG_TAG, "onStart");
    }


    /**
     * Callbacks of ActivityLifecycle ----------------------------------------------------------------
     */


    @Override

    public void onActivityStopped(Activity activity) {
        // The same receiver is unregistered from each stopped activity; an exception, as when it
        // was not registered there, is only logged.
        if (broadcastReceiver != null) {
            try {
                activity.unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                Log.e(LOG_TAG, "onActivityStopped: " + e);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

        if (!activity.toString().contains("SplashActivity")) {

            activity.toString().contains("AdActivity");

        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Splash activities are skipped so the ad never shows over them on resume; splash gets its
        // reference at creation instead.
        if (!activity.toString().contains("SplashActivity")) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current activity's destruction clears the reference.
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Activities are recognised by name, found in the default toString, which begins with the
        // class name.
        String tag = activity.toString();
        if (tag.contains("SplashActivity")) {
            currentActivity = activity;
            isFirst = true;
        } else {
            // Any other activity's creation clears isShowingAd, so a stale flag cannot block later
            // shows.
            isShowingAd = false;
        }
    }

    /**
     * Called from openNextScreen's worker thread, since it waits for the ping process to exit.
     */
    public Boolean isOnline() {
        try {
            // Blocks the calling thread until ping exits; exit code 0 means reachable, and any
            // exception yields false. destroy closes the process's streams.
            Process process = Runtime.getRuntime().exec("ping -c 1 www.google.com");
            int returnVal = process.waitFor();
            process.destroy();
            return returnVal == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
