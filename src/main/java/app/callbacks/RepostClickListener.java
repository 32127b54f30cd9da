/*
 * Handles clicks by kind: kind 0 marks the monthly plan as selected on the premium screen, kind 1
 * pauses the video and opens a repost dialog for the current file, and any other kind asks
 * BusinessStatusFragment to request folder access. Kind 0 sets the isBusy flag that
 * ButtonClickListener reads to choose the monthly product; ShareClickListener kind 0 clears it
 * again.
 */
package app.callbacks;

import android.view.View;

import app.savedimages.BusinessStatusFragment;

import com.download.whatstatus.Activity.PremiumActivity;
import com.download.whatstatus.Activity.VideoPlayer;
import com.download.whatstatus.R;

import databinding.PremiumActivityBinding;
import dialog.repost.RepostDialogs;

import java.util.Objects;

public final class RepostClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RepostClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                int i = PremiumActivity.DEFAULT_FLAGS;
                Objects.requireNonNull(premiumActivity, "this$0");
                // isBusy is set before the backgrounds change, so the next purchase click buys the
                // monthly product; the backgrounds then highlight monthly and dim yearly, the
                // mirror of ShareClickListener kind 0.
                premiumActivity.isBusy = true;
                PremiumActivityBinding premiumActivityBinding = premiumActivity.binding;
                if (premiumActivityBinding != null) {
                    premiumActivityBinding.monthlyOption.setBackground(premiumActivity.getResources().getDrawable(R.drawable.green_bg));
                    PremiumActivityBinding premiumActivityBinding2 = premiumActivity.binding;
                    if (premiumActivityBinding2 != null) {
                        premiumActivityBinding2.yearlyOption.setBackground(premiumActivity.getResources().getDrawable(R.drawable.cv_bg));
                        return;
                    } else {
                        throw null;
                    }
                } else {
                    throw null;
                }
            }
            case 1: {
                VideoPlayer videoPlayer = (VideoPlayer) this.target;
                // Pausing before the dialog keeps playback from running behind it; videoView must
                // be non-null here.
                videoPlayer.videoView.pause();
                // The first non-null extra path picks the message and target package, in the order
                // regular, parallel, business, business parallel; if all are null only the pause
                // happens. The two business cases pass the business package name and the others
                // the regular one, and every case reposts currentPath.
                if (videoPlayer.extraWhatsAppPath != null) {
                    RepostDialogs.showRepostDialog(videoPlayer, videoPlayer.getResources().getString(R.string.repost), videoPlayer.getResources().getString(R.string.repost_txt), videoPlayer.getResources().getString(R.string.repost), videoPlayer.currentPath, "com.whatsapp");
                    return;
                } else if (videoPlayer.extraWhatsAppParallelPath != null) {
                    RepostDialogs.showRepostDialog(videoPlayer, videoPlayer.getResources().getString(R.string.repost), videoPlayer.getResources().getString(R.string.repost_txt_paralel), videoPlayer.getResources().getString(R.string.repost), videoPlayer.currentPath, "com.whatsapp");
                    return;
                } else if (videoPlayer.extraBusinessPath != null) {
                    RepostDialogs.showRepostDialog(videoPlayer, videoPlayer.getResources().getString(R.string.repost), videoPlayer.getResources().getString(R.string.repost_txt_busniess), videoPlayer.getResources().getString(R.string.repost), videoPlayer.currentPath, "com.whatsapp.w4b");
                    return;
                } else if (videoPlayer.extraBusinessParallelPath == null) {
                    return;
                } else {
                    RepostDialogs.showRepostDialog(videoPlayer, videoPlayer.getResources().getString(R.string.repost), videoPlayer.getResources().getString(R.string.repost_txt_paralel_business), videoPlayer.getResources().getString(R.string.repost), videoPlayer.currentPath, "com.whatsapp.w4b");
                    return;
                }
            }
            default:
                BusinessStatusFragment.requestFolderAccess((BusinessStatusFragment) this.target);
        }
    }
}
