/*
 * Handles a failed native-ad load for the onboarding: it resets NativeAdCache's shared loading
 * flag, reports false to its own callback and then to whatever callback NativeAdCache has queued,
 * and finally empties that queued slot so a later load starts with no waiting caller.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.function.Consumer;

/**
 * The onboarding's native-ad load listener: when the load fails it clears the loading flag and tells the
 * waiting callbacks that no ad came (the counterpart of ForwardingCallback's success path).
 */
public final class CallbackAdListener extends AdListener {
    public final Consumer<Boolean> callback;

    public CallbackAdListener(Consumer<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        NativeAdCache.loading = false;
        callback.accept(Boolean.FALSE);
        Consumer<Boolean> pending = NativeAdCache.pendingCallback;
        if (pending != null) {
            pending.accept(Boolean.FALSE);
        }
        NativeAdCache.pendingCallback = null;
    }
}
