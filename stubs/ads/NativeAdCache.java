// Stand-in for the app's native-ad cache (ads.NativeAdCache, also called as app.ads.AdCache and
// ads.NativeAdHolder), which holds an ad from Google Mobile Ads; that SDK is not served here.
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.function.Consumer;

/**
 * The native ad shared by the onboarding screens. No native ad is ever loaded here, so it stays empty.
 */
public final class NativeAdCache {

    /** The loaded ad; always null here. */
    public static NativeAd ad;
    /** Whether a load is running. */
    public static boolean loading;
    /** Whether the ad page was shown. */
    public static boolean shown;
    /** Told whether an ad was loaded, once a running load ends. */
    public static Consumer<Boolean> pendingCallback;

    private NativeAdCache() {
    }
}
