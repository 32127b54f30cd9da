/*
 * Performs one of three follow-up actions on an activity picked by kind: kind 0 opens ActivityMain
 * from MainActivity with extras for the saved-videos view, kind 1 closes VideosList and asks the
 * media scanner to index its current file, and other kinds do the same for WhtsapImages. The
 * target is cast to the class each kind expects, so a mismatched pair throws ClassCastException.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import base.BaseActivity;

import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.Activity.WhtsapImages;

import java.io.File;
import java.util.Objects;

public final class MediaScanRunnable2 implements Runnable {
    public final int kind;

    public final BaseActivity target;

    public MediaScanRunnable2(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.target = baseActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity)this.target;
                Objects.requireNonNull(mainActivity);
                Intent intent = new Intent(mainActivity, ActivityMain.class);
                intent.putExtra("Wtsap_data_saved", "Wtsap_saved");
                intent.putExtra("Wtsap_data_savedall_video", "Wtsap_data_savedall_video");
                mainActivity.startActivity(intent);
                // The static SplashActivity.launchCount is zeroed after the navigation, as in the
                // other open runnables.
                SplashActivity.launchCount = 0;
                return;
            case 1:
                VideosList videosList = (VideosList)this.target;
                boolean z2 = VideosList.sharing;
                // onBackPressed runs first; the broadcast still reads currentSortedPath afterward
                // and wraps it as a file URI, so it must hold a plain file path rather than a
                // content URI.
                videosList.onBackPressed();
                Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent2.setData(Uri.fromFile(new File(videosList.currentSortedPath)));
                videosList.sendBroadcast(intent2);
                return;
            default:
                WhtsapImages whtsapImages = (WhtsapImages)this.target;
                int i = WhtsapImages.FIRST_INDEX;
                whtsapImages.onBackPressed();
                Intent intent3 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent3.setData(Uri.fromFile(new File(whtsapImages.currentFile)));
                whtsapImages.sendBroadcast(intent3);
                return;
        }
    }
}
