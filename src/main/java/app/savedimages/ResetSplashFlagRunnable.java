/*
 * Runnable that clears SplashActivity.adsInitialized. Kind 0 first reads
 * ImageListFragment.fragmentView and any other kind reads StatusImageFragment.rootView; neither
 * value is used further.
 */
package app.savedimages;

import android.view.View;

import com.download.whatstatus.Activity.SplashActivity;

public final class ResetSplashFlagRunnable implements Runnable {
    /**
     * Shared instance for the kind 0 path, so callers need not allocate one each time.
     */
    public static final ResetSplashFlagRunnable INSTANCE = new ResetSplashFlagRunnable(0);
    public final int kind;

    @Override
    public final void run() {
        // kind picks which fragment's view field is read before the flag is cleared
        switch (kind) {
            case 0: {
                View view = ImageListFragment.fragmentView;
                SplashActivity.adsInitialized = false;
                return;
            }
            default: {
                View view = StatusImageFragment.rootView;
                SplashActivity.adsInitialized = false;
                return;
            }
        }
    }

    public ResetSplashFlagRunnable(int kind) {
        this.kind = kind;
    }
}
