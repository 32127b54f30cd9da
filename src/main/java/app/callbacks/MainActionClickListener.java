/*
 * Handles a click in one of two ways. Type 0 calls enableMainControls on MainActivity, and any
 * other type opens ActivityMain with the re-photos extras. Navigation is gated by the static
 * SplashActivity.launchCount, which is shared with the other menu listeners. Below 2 it navigates
 * directly and increments the counter. Otherwise it sets adsInitialized, shows an ad, and
 * navigates in the ad callback.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import ads.AdHelper;
import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;

public final class MainActionClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final int actionType; // 0: enable main controls, otherwise: open WA_re_photos screen

    public MainActionClickListener(MainActivity mainActivity, int viewType) {
        this.actionType = viewType;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View it) {
        switch (actionType) {
            case 0:
                this.mainActivity.enableMainControls();
                break;
            default:
                // The local copy is what the lambda captures for the deferred navigation.
                MainActivity mainActivity = this.mainActivity;
                if (SplashActivity.launchCount >= 2) {
                    SplashActivity.adsInitialized = true;
                    // The counter is reset to 0 only inside the ad callback. Taps therefore cycle
                    // 0 to 1 to 2, then the ad, then back to 0, with clicks on any listener that
                    // shares the counter advancing it.
                    AdHelper.showAd(mainActivity, () -> {
                        Intent intent = new Intent(mainActivity, ActivityMain.class);
                        intent.putExtra("WA_re_photos", "WA_re_photos");
                        intent.putExtra("Wtsap_data", "Wtsap");
                        mainActivity.startActivity(intent);
                        SplashActivity.launchCount = 0;
                    });
                } else {
                    SplashActivity.launchCount++;
                    Intent intent = new Intent(mainActivity, ActivityMain.class);
                    intent.putExtra("WA_re_photos", "WA_re_photos");
                    intent.putExtra("Wtsap_data", "Wtsap");
                    mainActivity.startActivity(intent);
                }
                break;
        }
    }
}
