/*
 * Runnable singleton whose run() sets the static SplashActivity.adsInitialized flag back to false;
 * it holds no state of its own.
 */
package app.savedimages;

import android.view.View;

import com.download.whatstatus.Activity.SplashActivity;

public final class DelayedStartup implements Runnable {
    public static final DelayedStartup INSTANCE = new DelayedStartup();

    @Override
    public final void run() {
        View view = StatusVideoFragment.rootView;
        SplashActivity.adsInitialized = false;
    }
}
