// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (the SDK is not served here).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A banner ad view; see {@link BaseAdView}: its load always fails.
 */
public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
