// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (the SDK is not served here).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Starts the ads SDK; here it only logs.
 */
public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.d("MobileAds", "initialize (stand-in: no ads are ever loaded)");
    }
}
