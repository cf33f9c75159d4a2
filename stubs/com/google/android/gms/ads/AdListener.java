// Stand-in for a Google Mobile Ads SDK class (the SDK is not served here): called members only.
package com.google.android.gms.ads;

/** Told on the main thread whether an AdView's ad loaded. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
