package app.savedimages;

import android.view.View;

import com.download.whatstatus.Activity.SplashActivity;

/**
 * Reads the root view of StatusImageFragment or StatusVideoFragment2 and clears the splash ads flag.
 */
public final class SplashResetRunnable implements Runnable {

	public static final SplashResetRunnable IMAGE_RESET = new SplashResetRunnable(0);
	public static final SplashResetRunnable VIDEO_RESET = new SplashResetRunnable(1);

	/**
	 * Either way, run only clears SplashActivity.adsInitialized; the root view it reads is not
	 * used.
	 */
	public final int kind; // 0 = image, otherwise video

	public SplashResetRunnable(int kind) { this.kind = kind; }

	@Override
	public void run() {
		switch (kind) {
			case 0: {
				View view = StatusImageFragment.rootView;
				SplashActivity.adsInitialized = false;
				break;
			}
			default: {
				View view = StatusVideoFragment2.rootView;
				SplashActivity.adsInitialized = false;
				break;
			}
		}
	}
}
