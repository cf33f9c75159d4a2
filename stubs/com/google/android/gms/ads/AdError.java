// Stand-in for a Google Mobile Ads SDK class (the SDK is not served here): called members only.
package com.google.android.gms.ads;

/** Why an ad failed. */
public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return code + ": " + message;
    }
}
