// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (the SDK is not served here).
package com.google.android.gms.ads;

/**
 * Why an ad did not load.
 */
public final class LoadAdError {

    private final String message;

    /**
     * Only a message here; the SDK's error also carries a code and domain.
     */
    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
