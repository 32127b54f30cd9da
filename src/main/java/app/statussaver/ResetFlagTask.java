/*
 * Holds three shared Runnable instances that clear static flags and can be posted to a Handler.
 * Mode 0 clears VideosList.sharing; ShareClickListener posts it with a 2000 ms delay so the next
 * share can start. Mode 1 and every other mode read a fragment's static root view and clear
 * SplashActivity.adsInitialized.
 */
package app.statussaver;

import android.view.View;

import app.savedimages.BusinessStatusFragment;
import app.savedimages.ParallelSpaceFragment;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;

public final class ResetFlagTask implements Runnable {
    public static final ResetFlagTask resetStatusFlag;
    public static final ResetFlagTask resetImagesFlag;
    public static final ResetFlagTask resetVideosFlag;
    public final int mode;

    static {
        resetVideosFlag = new ResetFlagTask(0);
        resetImagesFlag = new ResetFlagTask(1);
        resetStatusFlag = new ResetFlagTask(2);
    }

    public ResetFlagTask(int i) {
        this.mode = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                VideosList.sharing = false;
                return;
            case 1: {
                // Reads the fragment's static root view; the value is not used
                View view = BusinessStatusFragment.rootView;
                SplashActivity.adsInitialized = false;
                return;
            }
            // Covers mode 2 and any other value.
            default: {
                View view = ParallelSpaceFragment.rootView;
                SplashActivity.adsInitialized = false;
                return;
            }
        }
    }
}
