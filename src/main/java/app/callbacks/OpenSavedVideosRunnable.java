/*
 * Performs one of two navigations from MainActivity by kind: kind 0 calls openSavedStatus, and any
 * other kind starts ActivityMain with two extras selecting the business saved-videos view. Both
 * branches then zero the static SplashActivity.launchCount, matching the other open runnables.
 */
package app.callbacks;

import android.content.Intent;

import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;

import java.util.Objects;

public final class OpenSavedVideosRunnable implements Runnable {
    public final int kind;
    public final MainActivity target;

    public OpenSavedVideosRunnable(MainActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.target;
                mainActivity.openSavedStatus();
                SplashActivity.launchCount = 0;
                return;
            default:
                MainActivity mainActivity2 = this.target;
                Objects.requireNonNull(mainActivity2);
                // Only this first extra differs among the three open runnables; the second extra
                // is the same in each.
                Intent intent = new Intent(mainActivity2, ActivityMain.class);
                intent.putExtra("WAB_saved_videos", "WAB_saved_videos");
                intent.putExtra("Wtsap_data_business", "Wtsap_data_business");
                mainActivity2.startActivity(intent);
                SplashActivity.launchCount = 0;
        }
    }
}
