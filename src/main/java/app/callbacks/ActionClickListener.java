/*
 * Handles a click in one of two ways, chosen by actionType: type 0 shares the image an ImageViewer
 * is showing, and type 1 opens ActivityMain from a MainActivity with the business re-videos
 * extras. Any other value falls through the switch and does nothing. The target is cast to the
 * class its type expects, so a mismatched pair throws ClassCastException only when the click
 * happens. Navigation is gated by the static SplashActivity.launchCount counter. Below 2 the
 * screen opens directly and the counter grows. At 2 or more an ad is shown through AdHelper, and
 * OpenReVideosRunnable is handed over to run afterwards.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import ads.AdHelper;
import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.ImageViewer;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.R;

import java.io.File;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int actionType; // 0: share image, 1: open WAB_re_videos screen, otherwise: forwards to the target

    public ActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch(this.actionType) {
            case 0:
                ImageViewer imageViewer = (ImageViewer) this.target;
                // Above API 29 the image is loaded as a bitmap through Glide and passed to
                // ImageShareCallback. firstLoad is set first because that callback only shares
                // while it is true, and it clears the flag after opening the chooser.
                if (Build.VERSION.SDK_INT > 29) {
                    imageViewer.firstLoad = true;
                    Glide.with(imageViewer).asBitmap().load(imageViewer.currentPath).into(new ImageShareCallback(imageViewer));
                } else {
                    // At API 29 and below the file is shared directly as a FileProvider content
                    // URI. The authority string must match a provider declared for the app, or
                    // getUriForFile throws.
                    Intent intent = IntentFactory.createIntent("android.intent.action.SEND", Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(imageViewer, "com.download.whatstatus.provider", new File(imageViewer.currentPath)));
                    intent.putExtra("android.intent.extra.SUBJECT", "Status Saver");
                    String artist = "\nLet me recommend you " + imageViewer.getString(R.string.app_name2) + "\n\n";
                    intent.putExtra("android.intent.extra.TEXT", artist + "https://play.google.com/store/apps/details?id=com.download.whatstatus");
                    imageViewer.startActivity(Intent.createChooser(intent, "Share via"));
                }
                break;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                // With launchCount at 0, then 1, the screen opens immediately and the count
                // becomes 1, then 2. The next click takes the ad path.
                if (SplashActivity.launchCount >= 2) {
                    SplashActivity.adsInitialized = true;
                    OpenReVideosRunnable ts = new OpenReVideosRunnable(mainActivity, 1);
                    AdHelper.showAd(mainActivity, ts);
                } else {
                    SplashActivity.launchCount++;
                    Intent intent = new Intent(mainActivity, ActivityMain.class);
                    intent.putExtra("WAB_re_videos", "WAB_re_videos");
                    intent.putExtra("Wtsap_data_business", "Wtsap_data_business");
                    mainActivity.startActivity(intent);
                }
                break;
        }
    }
}
