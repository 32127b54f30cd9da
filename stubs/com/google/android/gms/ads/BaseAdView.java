// Stand-in for Google Mobile Ads' com.google.android.gms.ads.BaseAdView (the SDK is not served here).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * A banner slot. No ad ever loads: {@link #loadAd(AdRequest)} reports a failed load ("No fill.") to the
 * AdListener on the main thread, posted through a Handler on the main looper, so a listener set just after
 * the load is told too.
 */
public class BaseAdView extends FrameLayout {

    private AdListener adListener;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports a failed load to the listener on the main thread. */
    public void loadAd(AdRequest request) {
        // Unit id and size are dropped and never checked here; the SDK's loadAd throws
        // IllegalStateException if either was not set first.
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError("No fill."));
            }
        });
    }
}
