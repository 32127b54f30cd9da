/*
 * Runnable that sets SplashActivity.adsInitialized back to false, undoing the true value the click
 * listeners set before an interstitial. Both shared instances end in that same assignment; kind
 * only changes which static field is read first.
 */
package app.callbacks;

import android.view.View;

import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;

import app.savedimages.ParallelSpaceFragment;

public final class SplashFlagClearRunnable implements Runnable {
 /**
  * Shared instances let callers pass a ready runnable without allocating one each time.
  */
 public static final SplashFlagClearRunnable MAIN_CLEAR = new SplashFlagClearRunnable(0);
    public static final SplashFlagClearRunnable VIDEO_CLEAR = new SplashFlagClearRunnable(1);
   public final int kind;
    @Override
    public void run() {
        switch (kind) {case 0:
            boolean firstLaunchDone = MainActivity.firstLaunchDone;
            SplashActivity.adsInitialized = false;
            break;
            default:
                View rootView = ParallelSpaceFragment.rootView;
                 SplashActivity.adsInitialized = false;
        }

    }

    public SplashFlagClearRunnable(int kind) {
       this.kind = kind;
    }
}
