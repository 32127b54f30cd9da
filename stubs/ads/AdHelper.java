// Stand-in for the app's interstitial / splash ad helper (ads.AdHelper, also called as app.ads.AdHelper and
// y4.AdHelper), which sits on Google Mobile Ads; that SDK is not served here.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * "Maybe show an ad, then go on". No interstitial, app-open or splash ad is ever loaded here, so each
 * method runs the continuation it is given once, posted to the main thread.
 */
public final class AdHelper {

    private AdHelper() {
    }

    /** Runs {@code next} once on the main thread: there is no ad to show first. */
    public static void show(Context context, Runnable next) {
        new Handler(Looper.getMainLooper()).post(next);
    }

    public static void showAd(Context context, Runnable next) {
        show(context, next);
    }

    public static void showAdThen(Context context, Runnable next) {
        show(context, next);
    }

    public static void showAdAndRun(Context context, Runnable next) {
        show(context, next);
    }

    public static void showInterstitial(Context context, Runnable next) {
        show(context, next);
    }

    public static void showSplashAd(Context context, Runnable next) {
        show(context, next);
    }

    public static void requestConsent(Context context, Runnable next) {
        show(context, next);
    }
}
