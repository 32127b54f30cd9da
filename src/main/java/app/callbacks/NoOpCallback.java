/*
 * Ad listener that overrides only load failures, with an empty body, so a failed load is ignored.
 */
package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NoOpCallback extends AdListener {

    @Override
    public final void onAdFailedToLoad(LoadAdError failure) {
    }
}
