// Stand-in for a Google Mobile Ads SDK class (the SDK is not served here): called members only.
package com.google.android.gms.ads;

/** Told on the main thread whether a full-screen ad loaded. */
public abstract class AdLoadCallback<T> {

    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
