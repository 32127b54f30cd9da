package app.callbacks;

import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;

/**
 * Runs after the ad on MainActivity's WhatsApp button: opens the WhatsApp statuses and resets the launch
 * count, as the no-ad branch does.
 */
public final class FragmentListener3 implements Runnable {

    public final MainActivity activity;
    public final int kind;

    public FragmentListener3(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.openWhatsAppStatus();
        SplashActivity.launchCount = 0;
    }
}
