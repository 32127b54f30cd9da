/*
 * Runnable that performs one of four screen actions chosen by the mode given at construction,
 * casting the stored target to the activity that mode expects. Mode 1 opens another screen with
 * saved-image extras, mode 2 sets the ad flags and shows an ad, mode 3 leaves the video list, and
 * any other mode leaves the image screen; the last two then ask the media scanner to index the
 * current file.
 */
package androidx.activity;

import android.content.Intent;
import android.net.Uri;

import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.Activity.WhtsapImages;

import java.io.File;
import java.util.Objects;

import ads.AdHelper;
import tasks.ScanDoneTask;

public final class i_2 implements Runnable {

    /**
     * Mode selector; it must match the runtime type of u, or the cast in run throws
     * ClassCastException.
     */
    public final int t;

    public final Object u;

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.t;
        if (mode == 1) {
            MainActivity mainActivity = (MainActivity) this.u;
            boolean firstLaunchDone = MainActivity.firstLaunchDone;
            Objects.requireNonNull(mainActivity);
            Intent intent = new Intent(mainActivity, (Class<?>) ActivityMain.class);
            intent.putExtra("Wtsap_data_saved", "Wtsap_saved");
            intent.putExtra("Wtsap_data_savedall_img", "Wtsap_data_savedall_img");
            mainActivity.startActivity(intent);
            // The shared launchCount is reset to 0 only after the new activity has been started.
            SplashActivity.launchCount = 0;
            return;
        }
        if (mode == 2) {
            SplashActivity splashActivity = (SplashActivity) this.u;
            boolean wasInitialized = SplashActivity.adsInitialized;
            Objects.requireNonNull(splashActivity);
            // Both static flags are set before AdHelper.show runs, so code that reads them while
            // the ad is showing already sees true; a ScanDoneTask in mode 2 is handed over with
            // the activity.
            SplashActivity.adsInitialized = true;
            SplashActivity.adsStarted = true;
            AdHelper.show(splashActivity, new ScanDoneTask(splashActivity, 2));
            return;
        }
        if (mode == 3) {
            VideosList videosList = (VideosList) this.u;
            boolean sharing = VideosList.sharing;
            // Goes back first, then broadcasts MEDIA_SCANNER_SCAN_FILE with a file URI built from
            // currentSortedPath, so the media store picks up that file.
            videosList.onBackPressed();
            Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent2.setData(Uri.fromFile(new File(videosList.currentSortedPath)));
            videosList.sendBroadcast(intent2);
            return;
        }
        // Fallback for every mode other than 1, 2 and 3, including 0, so any other mode casts its
        // target to the image screen.
        WhtsapImages whtsapImages = (WhtsapImages) this.u;
        int firstIndex = WhtsapImages.FIRST_INDEX;
        whtsapImages.onBackPressed();
        Intent intent3 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent3.setData(Uri.fromFile(new File(whtsapImages.currentFile)));
        whtsapImages.sendBroadcast(intent3);
    }

    public i_2(Object target, int mode) {
        this.t = mode;
        this.u = target;
    }
}
