/*
 * Runs one of three deferred actions on a target, chosen by kind. Kind 0 opens ActivityMain for
 * business status content and resets the shared launch counter, kind 1 leaves the video list and
 * rescans its filtered path, and kind 2 hands the app-open manager to its static deferred step.
 * Any other kind does nothing.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.AppOpenManager;

import java.io.File;

public final class DeferredActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                boolean firstLaunchDone = MainActivity.firstLaunchDone;
                Intent intent = new Intent(activity, ActivityMain.class);
                // Fixed string extras tag which content ActivityMain should show; in the first the
                // key and value match, in the second they match too.
                intent.putExtra("WAB_re_photos", "WAB_re_photos");
                intent.putExtra("Wtsap_data_business", "Wtsap_data_business");
                activity.startActivity(intent);
                // Resetting launchCount to 0 restarts the count that the click listeners compare
                // against 2 before showing an interstitial.
                SplashActivity.launchCount = 0;
                break;
            }
            case 1: {
                VideosList videosList = (VideosList) this.target;
                boolean sharing = VideosList.sharing;
                videosList.onBackPressed();
                Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                // Unlike ActionRunnable kind 1, this scans currentFilteredPath instead of
                // currentWhatsappPath.
                scanIntent.setData(Uri.fromFile(new File(videosList.currentFilteredPath)));
                videosList.sendBroadcast(scanIntent);
                break;
            }
            case 2: {
                AppOpenManager manager = (AppOpenManager) this.target;
                // The manager goes to a static method rather than having a method called on the
                // instance.
                AppOpenManager.runDeferred(manager);
                break;
            }
        }

    }

    public DeferredActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
