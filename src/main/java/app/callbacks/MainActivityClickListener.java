/*
 * Handles two MainActivity buttons that open status screens, gating both on the static
 * SplashActivity.launchCount shared with the splash screen. While the count is below 2, each click
 * opens the screen directly and adds one. At 2 or more the count stops rising, and every click
 * goes through AdHelper.showAdThen, which is handed a runnable for what follows.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;

import java.util.Objects;

import ads.AdHelper;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public MainActivityClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity this$0 = activity;
                boolean z = MainActivity.firstLaunchDone;
                Objects.requireNonNull(this$0);
                // From the third launch on, an ad is shown before opening the screen.
                if (SplashActivity.launchCount >= 2) {
                    // adsInitialized is set before the ad is requested, on every click that takes
                    // the ad path.
                    SplashActivity.adsInitialized = true;
                    AdHelper.showAdThen(this$0, new OpenSavedPhotosRunnable(this$0, 0));
                } else {
                    // Trace: clicks on either button at counts 0 and 1 open directly and leave the
                    // count at 1 and then 2, so the third click takes the ad path.
                    SplashActivity.launchCount++;
                    this$0.openWhatsAppStatus();
                }
                return;
            }
            default: {
                MainActivity this$02 = activity;
                boolean z = MainActivity.firstLaunchDone;
                Objects.requireNonNull(this$02);
                if (SplashActivity.launchCount >= 2) {
                    SplashActivity.adsInitialized = true;
                    AdHelper.showAdThen(this$02, new ActivityActionRunnable(this$02, 1));
                } else {
                    SplashActivity.launchCount++;
                    Intent intent = new Intent(this$02, ActivityMain.class);
                    intent.putExtra("WA_saved_photos", "WA_saved_photos");
                    intent.putExtra("Wtsap_data", "Wtsap");
                    this$02.startActivity(intent);
                }
                return;
            }
        }
    }
}
