/*
 * Performs one of two navigations from MainActivity by kind: kind 0 calls openWhatsAppStatus, and
 * any other kind starts ActivityMain with two extras selecting the business saved-photos view.
 * Both branches then zero the static SplashActivity.launchCount, as the other open runnables do.
 */
package app.callbacks;

import android.content.Intent;

import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;

import java.util.Objects;

public final class OpenSavedPhotosRunnable implements Runnable {
    public final int kind;
    public final MainActivity target;

    public OpenSavedPhotosRunnable(MainActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.target;
                mainActivity.openWhatsAppStatus();
                SplashActivity.launchCount = 0;
                return;
            default:
                MainActivity mainActivity2 = this.target;
                Objects.requireNonNull(mainActivity2);
                // The intent targets ActivityMain explicitly; the second extra is the same
                // business flag that the re-videos and saved-videos runnables send.
                Intent intent = new Intent(mainActivity2, ActivityMain.class);
                intent.putExtra("WAB_saved_photos", "WAB_saved_photos");
                intent.putExtra("Wtsap_data_business", "Wtsap_data_business");
                mainActivity2.startActivity(intent);
                SplashActivity.launchCount = 0;
        }
    }
}
