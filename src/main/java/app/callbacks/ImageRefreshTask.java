/*
 * Provides shared Runnable constants whose every id ends by setting SplashActivity.adsInitialized
 * to false. Ids 0 and 1 also read MainActivity.firstLaunchDone, id 2 reads
 * StatusImageFragment.rootView, and every other id reads VideoListFragment.fragmentView.
 */
package app.callbacks;

import android.view.View;

import app.savedimages.StatusImageFragment;
import app.savedimages.VideoListFragment;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;

/**
 * Resets {@link SplashActivity#adsInitialized} when run.
 */
public final class ImageRefreshTask implements Runnable {
    public final int id;

    public static final ImageRefreshTask ZERO = new ImageRefreshTask(0);
    public static final ImageRefreshTask ONE = new ImageRefreshTask(1);
    public static final ImageRefreshTask TWO = new ImageRefreshTask(2);
    public static final ImageRefreshTask THREE = new ImageRefreshTask(3);
    /**
     * INSTANCE refers to the same object as ZERO, not a separate task, so they compare equal by
     * identity.
     */
    public static final ImageRefreshTask INSTANCE = ZERO;

    public ImageRefreshTask(int id) {
        this.id = id;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                boolean it = MainActivity.firstLaunchDone;
                SplashActivity.adsInitialized = false;
                break;
            case 1:
                boolean it1 = MainActivity.firstLaunchDone;
                SplashActivity.adsInitialized = false;
                break;
            case 2:
                View it2 = StatusImageFragment.rootView;
                SplashActivity.adsInitialized = false;
                break;
            // Any id other than 0, 1 or 2, including negative ones, takes this branch.
            default:
                View it3 = VideoListFragment.fragmentView;
                SplashActivity.adsInitialized = false;
                break;
        }
    }
}
