package app.savedimages;

import android.view.View;

import com.download.whatstatus.Activity.SplashActivity;

/**
 * There are two shared instances. Mode 0 reads BusinessStatusFragment.rootView and any other mode
 * reads ParallelSpaceFragment.rootView. Both only set SplashActivity.adsInitialized to false.
 */
public final class ClearViewRunnable implements Runnable {
    public static final ClearViewRunnable CLEAR_FIRST = new ClearViewRunnable(0);
    public static final ClearViewRunnable CLEAR_SECOND = new ClearViewRunnable(1);
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0 : {
                View view = BusinessStatusFragment.rootView;
                SplashActivity.adsInitialized = false;
                return;
            }
            default : {
                View view = ParallelSpaceFragment.rootView;
                SplashActivity.adsInitialized = false;
                return;
            }
        }
    }

    public ClearViewRunnable(int mode) {
        this.mode = mode;
    }
}
