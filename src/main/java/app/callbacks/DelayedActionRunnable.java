/*
 * Runs a deferred follow-up after a delete, posted through a Handler; actionType picks both the
 * target class and the action. Types 0 and 1 close a VideosList or WhtsapImages screen and
 * broadcast a media-scanner request for the deleted path, so the media index can drop it. Type 2
 * reloads a VideoListFragment's list. The target is cast per type, so the constructor pair must
 * match. Other values do nothing.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import app.savedimages.VideoListFragment;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.Activity.WhtsapImages;

import java.io.File;

public final class DelayedActionRunnable implements Runnable {
    public final Object target;
    public final int actionType;

    public DelayedActionRunnable(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                VideosList videosList = (VideosList) this.target;
                // onBackPressed runs before the broadcast, and currentWhatsappPath is read only
                // afterwards. The field must therefore still hold the deleted file's path once the
                // screen starts closing.
                videosList.onBackPressed();
                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                mediaScanIntent.setData(Uri.fromFile(new File(videosList.currentWhatsappPath)));
                videosList.sendBroadcast(mediaScanIntent);
                break;
            case 1:
                WhtsapImages whtsapImages = (WhtsapImages) this.target;
                whtsapImages.onBackPressed();
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(new File(whtsapImages.currentSortFile)));
                whtsapImages.sendBroadcast(intent);
                break;
            case 2:
                VideoListFragment videoListFragment = (VideoListFragment) this.target;
                // Any exception from refreshVideos is swallowed, so a failed refresh leaves the
                // list unchanged and nothing is reported.
                try {
                    videoListFragment.refreshVideos();
                } catch (Exception ignored) {
                }
                break;
        }
    }
}
