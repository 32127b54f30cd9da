// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (the SDK is not served here).
package com.google.android.gms.ads;

/**
 * An ad request. It carries nothing: no ad is ever loaded here.
 */
public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    /** Builds an {@link AdRequest}. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
