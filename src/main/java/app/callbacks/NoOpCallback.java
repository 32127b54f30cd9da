package app.callbacks;

import loading.LoadCallback;
import loading.LoadFailure;

/**
 * Ignores load failures; used where no failure handling is wanted.
 */
public final class NoOpCallback extends LoadCallback {

    @Override
    public final void onLoadFailed(LoadFailure failure) {
    }
}
