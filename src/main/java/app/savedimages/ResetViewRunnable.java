/*
 * Two shared runnables, resetImageView (kind 0) and resetVideoView (any other kind), each set
 * SplashActivity.adsInitialized to false when run; they differ only in reading ImageListFragment's
 * or BusinessStatusFragment's static root view into a local.
 */
package app.savedimages;

import android.view.View;

import com.download.whatstatus.Activity.SplashActivity;

public final class ResetViewRunnable implements Runnable {
    public static final ResetViewRunnable resetImageView = new ResetViewRunnable(0);
    public static final ResetViewRunnable resetVideoView = new ResetViewRunnable(1);

    public final int kind;

    public ResetViewRunnable(int kind) {
        this.kind = kind;
    }

    public final void run() {
        switch(this.kind) {
            case 0: {
                View view = ImageListFragment.fragmentView;
                SplashActivity.adsInitialized = false;
                break;
            }
            default: {
                View view = BusinessStatusFragment.rootView;
                SplashActivity.adsInitialized = false;
            }
        }

    }
}
