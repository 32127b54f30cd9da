// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize (the SDK is not served here).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A banner size in dp. No banner ever loads here, so nothing reads it.
 */
public final class AdSize {

    public AdSize(int width, int height) {
    }

    /** An anchored adaptive banner size for {@code width} dp; its height is the standard 50 dp here. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The SDK works this height out from the screen, so it can differ from 50.
        return new AdSize(width, 50);
    }
}
