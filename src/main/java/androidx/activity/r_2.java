/*
 * Runs one of two deferred UI steps chosen by the mode given at construction, with the target
 * object cast to the type that mode expects.
 */
package androidx.activity;

import com.download.whatstatus.Activity.OnBoardingActivity2;

import app.runnables.NotifyAdapterRunnable;
import app.savedimages.ImageListFragment2;

/**
 * Runnable group of the app: mode 3, posted by OnBoardingActivity2 2 s after it is created, attaches the
 * slides adapter to the onboarding pager; mode 6, posted after a Parallel Space saved image is deleted,
 * rescans the file and reloads the grid.
 */
public final class r_2 implements Runnable {

    public final int t;
    public final Object u;

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 3 is the only value tested; every other mode falls through to the image-adapter
        // branch, so the target passed with any other mode must be an
        // ImageListFragment2.ImageAdapter.
        if (this.t == 3) {
            OnBoardingActivity2 activity = (OnBoardingActivity2) this.u;
            activity.binding.viewPager.setAdapter(activity.adapter);
            return;
        }
        ImageListFragment2.ImageAdapter imageAdapter = (ImageListFragment2.ImageAdapter) this.u;
        // The path is read from the static selectedPath3 when the runnable runs, not when it is
        // posted.
        NotifyAdapterRunnable.rescan(imageAdapter.fragment, ImageListFragment2.selectedPath3);
    }

    public r_2(Object target, int mode) {
        this.u = target;
        this.t = mode;
    }
}
