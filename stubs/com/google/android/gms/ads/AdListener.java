// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (the SDK is not served here).
package com.google.android.gms.ads;

/**
 * Told about a banner's ad events. Here only {@link #onAdFailedToLoad(LoadAdError)} is ever called.
 */
public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
