/*
 * Runs one of four tasks selected by kind: a toast confirming restored purchases, a
 * playback-progress feed for VideoPlayer, closing WhtsapImages and requesting a media scan of its
 * sorted file, and an analytics event for the business-app install prompt. Kind 1 blocks the
 * calling thread until the player's videoView becomes null. Kinds above 3 do nothing.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;
import android.widget.VideoView;

import app.savedimages.BusinessStatusFragment;

import com.download.whatstatus.Activity.PremiumActivity;
import com.download.whatstatus.Activity.VideoPlayer;
import com.download.whatstatus.Activity.WhtsapImages;
import com.download.whatstatus.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Objects;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public MultiTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                int i = PremiumActivity.DEFAULT_FLAGS;
                Objects.requireNonNull(premiumActivity, "this$0");
                Toast.makeText(premiumActivity, premiumActivity.getResources().getString(R.string.purchases_restored), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                VideoPlayer videoPlayer = (VideoPlayer) this.target;
                // Posts the playback position once a second until the video view is gone
                while (true) {
                    VideoView videoView = videoPlayer.videoView;
                    if (videoView == null) {
                        return;
                    }
                    try {
                        if (videoView.isPlaying()) {
                            Message message = new Message();
                            // The position in milliseconds travels in Message.what and
                            // progressHandler receives it on its looper's thread. Example: at 12.5
                            // seconds, what is 12500.
                            message.what = videoPlayer.videoView.getCurrentPosition();
                            videoPlayer.progressHandler.sendMessage(message);
                            try {
                                Thread.sleep(1000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            case 2:
                WhtsapImages whtsapImages = (WhtsapImages) this.target;
                int i2 = WhtsapImages.FIRST_INDEX;
                // Same close-then-scan order as MediaScanRunnable2, but the scanned path is
                // currentSortFile rather than currentFile.
                whtsapImages.onBackPressed();
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(new File(whtsapImages.currentSortFile)));
                whtsapImages.sendBroadcast(intent);
                return;
            case 3:
                BusinessStatusFragment businessStatusFragment = (BusinessStatusFragment) this.target;
                // The fragment's activity field supplies the context, so it must be set before
                // this runs; the analytics instance is stored on the fragment and then used for
                // logEvent.
                businessStatusFragment.analytics = FirebaseAnalytics.getInstance(businessStatusFragment.activity);
                Bundle bundle = new Bundle();
                bundle.putString("install_business_app", "user click on it");
                businessStatusFragment.analytics.logEvent("install_business_app", bundle);
                return;
        }
    }
}
