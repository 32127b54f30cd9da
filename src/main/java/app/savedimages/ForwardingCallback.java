/*
 * Routes callbacks to one wrapped object, cast per method: a splash activity for h(), a
 * saved-images fragment for image-name sorting, a status-video fragment for swipe refresh, and a
 * Boolean consumer for a(). h() runs a SplashCallback once ads may be requested, and shows the
 * consent form first when one is required. a() receives a loaded native ad and publishes it to
 * waiting callers.
 */
package app.savedimages;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ads.NativeAdCache;
import app.callbacks.SplashCallback;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Tablayout.Tablayouts4;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Objects;
import java.util.function.Consumer;

public final class ForwardingCallback
        implements SwipeRefreshLayout.OnRefreshListener, Tablayouts4.ImageSorter {
    public final Object target;
    public ForwardingCallback(Object target) {
        this.target = target;
    }

    public final void h() {
        SplashActivity activity = (SplashActivity) this.target;
        boolean limitAdTracking = SplashActivity.adsInitialized;
        Objects.requireNonNull(activity);
        SplashCallback adsReadyCallback = new SplashCallback(activity);

        // When ads can already be requested, the callback runs at once and no form is loaded.
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            adsReadyCallback.onComplete();
        } else {
            // The form is loaded and shown if one is required; the ready callback runs once it is
            // dismissed or fails.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> adsReadyCallback.onComplete());
        }
    }


    @Override
    public final void sortByImageName() {
        ((SavedImagesFragment2) this.target).sortByImageName();
    }

    @Override
    public final void onRefresh() {
        ((StatusVideoFragment2) this.target).refreshVideos();
    }

    /**
     * Stores the ad in NativeAdCache and ends the loading state before notifying, so callers see
     * the ad when called back. The direct callback gets true first, then any pending one, which is
     * cleared so it fires once.
     */
    public void a(NativeAd result) {
        Consumer<Boolean> callback = (Consumer<Boolean>) this.target;
        Objects.requireNonNull(callback, "$callback");
        NativeAdCache.ad = result;
        NativeAdCache.loading = false;
        Boolean loaded = Boolean.TRUE;
        callback.accept(loaded);
        Consumer<Boolean> pending = NativeAdCache.pendingCallback;
        if (pending != null) {
            pending.accept(loaded);
        }
        NativeAdCache.pendingCallback = null;
    }
}
