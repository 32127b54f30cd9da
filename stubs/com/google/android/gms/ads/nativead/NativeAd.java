// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd (the SDK is not served here).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/**
 * A loaded native ad. None is ever loaded here, so no instance exists; the type is only declared.
 */
public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract void destroy();

    /** Told when a native ad has loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** An image of a native ad. */
    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
