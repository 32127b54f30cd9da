/*
 * Runnable that sets SplashActivity.adsInitialized back to false after an ad step. Both shared
 * instances do the same assignment, and kind 1 differs only in reading
 * BusinessVideoFragment.rootView first.
 */
package app.callbacks;

import android.view.View;

import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;

import app.savedimages.BusinessVideoFragment;

public final class SplashFlagResetRunnable implements Runnable {
   /**
    * Shared instances let callers pass a ready runnable without creating a new one.
    */
   public static final SplashFlagResetRunnable MAIN_RESET = new SplashFlagResetRunnable(0);
    public static final SplashFlagResetRunnable VIDEO_RESET = new SplashFlagResetRunnable(1);
   public final int kind;
    @Override
    public void run() {
        switch (kind) {case 0:
            boolean firstLaunchDone = MainActivity.firstLaunchDone;
            SplashActivity.adsInitialized = false;
            break;
            default:
                View rootView = BusinessVideoFragment.rootView;
                 SplashActivity.adsInitialized = false;
        }

    }

    public SplashFlagResetRunnable(int kind) {
        this.kind = kind;
    }
}
