// Stand-in for a Google Mobile Ads SDK class (the SDK is not served here): called members only.
package com.google.android.gms.ads;

/** An ad request; the stand-in's ads need nothing from it. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
