/*
 * Holds one shared instance, clearFlag, whose run() resets the static
 * SplashActivity.adsInitialized flag to false.
 */
package app.savedimages;

import android.view.View;

import com.download.whatstatus.Activity.SplashActivity;

public final class ClearFlagRunnable implements Runnable {
    public static final ClearFlagRunnable clearFlag = new ClearFlagRunnable();

    public ClearFlagRunnable() {
    }

    public final void run() {
        View view = BusinessStatusFragment.rootView;
        SplashActivity.adsInitialized = false;
    }
}
