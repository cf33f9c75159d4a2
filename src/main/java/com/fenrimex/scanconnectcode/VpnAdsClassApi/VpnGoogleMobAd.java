/*
 * Gates every ad on the fetched config, keeps one interstitial loaded and hands it out at most
 * once per load, and fills ad frames with AdViews. loadInterstitialAdsSplash fills the single
 * slot, showInterstitialAdOnClick empties it before showing, and a dismissed ad starts the next
 * load. All state sits in one lazily made instance.
 */
package com.fenrimex.scanconnectcode.VpnAdsClassApi;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.fenrimex.scanconnectcode.Model.VpnAppDetail;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The screens' ads: one interstitial kept loaded for the buttons, and an ad in each screen's ad
 * frame. Ads are on only when the config's adstatus and admobadstatus are both "1".
 */
public class VpnGoogleMobAd {

    /** Runs the navigation behind a button once its interstitial is over, or at once. */
    public interface AdCallback {
        /**
         * True only after a shown ad was dismissed. False when none was ready or ads are off, in
         * which case it runs before showInterstitialAdOnClick returns; also false, later, when
         * showing failed.
         */
        void onAdClosed(boolean adShown);
    }

    private static VpnGoogleMobAd instance;
    /**
     * At most one loaded ad: null until a load succeeds, after a failed load, and once an ad has
     * been taken for showing.
     */
    private InterstitialAd interstitialAd;

    public static VpnGoogleMobAd getInstance() {
        if (instance == null) {
            instance = new VpnGoogleMobAd();
        }
        return instance;
    }

    /**
     * A null config, as before the fetch, means off; equalsIgnoreCase returns false for a null
     * field, so a missing switch also means off. Example: adstatus "1" and admobadstatus "0" give
     * false.
     */
    private static boolean adsOn() {
        VpnAppDetail detail = VpnApp.getInstance().getAppDetail();
        return detail != null && "1".equalsIgnoreCase(detail.getAdstatus())
                && "1".equalsIgnoreCase(detail.getAdmobadstatus());
    }

    public void loadInterstitialAdsSplash(Activity activity) {
        if (!adsOn()) {
            return;
        }
        // The result arrives later through the callback; if two loads overlap, whichever finishes
        // last sets the field.
        InterstitialAd.load(activity.getApplicationContext(), VpnApp.getInstance().getAppDetail().getAdmobinter(),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.e("VpnGoogleMobAd", "interstitial: " + error.getMessage());
                        interstitialAd = null;
                    }
                });
    }

    public void showInterstitialAdOnClick(Activity activity, AdCallback callback) {
        if (interstitialAd == null || !adsOn()) {
            callback.onAdClosed(false);
            return;
        }
        // Taken out of the field before showing, so a click while this ad is on screen finds null
        // and navigates at once instead of showing it again.
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The next button gets a fresh ad.
                loadInterstitialAdsSplash(activity);
                callback.onAdClosed(true);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                // No new load starts on this path, so the slot stays empty until
                // loadInterstitialAdsSplash runs again.
                callback.onAdClosed(false);
            }
        });
        ad.show(activity);
    }

    public void loadNativeAds(Activity activity, FrameLayout frame) {
        loadFrameAd(activity, frame, AdSize.MEDIUM_RECTANGLE);
    }

    public void loadAdMobNativeLargeWithloading_native_banner(Activity activity, FrameLayout frame) {
        loadFrameAd(activity, frame, AdSize.BANNER);
    }

    /** The frame stays hidden and empty until an ad has loaded into it. */
    private void loadFrameAd(Activity activity, FrameLayout frame, AdSize size) {
        // Drops any earlier AdView so repeated calls never stack ads in one frame.
        frame.removeAllViews();
        frame.setVisibility(View.GONE);
        if (!adsOn()) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(size);
        // Both frame sizes use the admobnative unit id.
        adView.setAdUnitId(VpnApp.getInstance().getAppDetail().getAdmobnative());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                frame.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The frame was never made visible, so removing the failed view leaves it hidden
                // and empty.
                frame.removeAllViews();
            }
        });
        frame.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
