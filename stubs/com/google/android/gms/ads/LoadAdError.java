// Stand-in for a Google Mobile Ads SDK class (the SDK is not served here): called members only.
package com.google.android.gms.ads;

/** Why an ad failed to load. */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Loads fail only for an empty ad unit id here. */
    static LoadAdError emptyUnitId() {
        return new LoadAdError(1, "The ad unit id is empty.");
    }
}
