/*
 * Handles clicks by kind: kind 0 selects the yearly plan on the premium screen, kind 1 shares the
 * video shown in VideoPlayer through the system chooser, and other kinds open MainActivity from
 * BusinessStatusFragment. The static VideosList.sharing flag is shared with VideosList; this
 * listener sets it but never clears it.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import app.savedimages.BusinessStatusFragment;

import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.PremiumActivity;
import com.download.whatstatus.Activity.VideoPlayer;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.R;

import databinding.PremiumActivityBinding;

import java.io.File;
import java.util.Objects;

public final class ShareClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShareClickListener(Object target, int kind) {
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
                // Clearing isBusy makes the next purchase click in ButtonClickListener launch the
                // yearly product, and the backgrounds swap to highlight the yearly option.
                premiumActivity.isBusy = false;
                PremiumActivityBinding premiumActivityBinding = premiumActivity.binding;
                if (premiumActivityBinding != null) {
                    premiumActivityBinding.monthlyOption.setBackground(premiumActivity.getResources().getDrawable(R.drawable.cv_bg));
                    PremiumActivityBinding premiumActivityBinding2 = premiumActivity.binding;
                    if (premiumActivityBinding2 != null) {
                        premiumActivityBinding2.yearlyOption.setBackground(premiumActivity.getResources().getDrawable(R.drawable.green_bg));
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
                int i2 = VideoPlayer.DEFAULT_POSITION;
                Objects.requireNonNull(videoPlayer);
                // A share starts only when sharing is false, and it is set true before the chooser
                // opens; since this listener never resets it, later taps do nothing while it stays
                // true.
                if (!VideosList.sharing) {
                    VideosList.sharing = true;
                    videoPlayer.videoView.pause();
                    if (Build.VERSION.SDK_INT > 29) {
                        String str = videoPlayer.currentPath;
                        Intent intent = new Intent("android.intent.action.SEND");
                        Uri parse = Uri.parse(str);
                        intent.setType("*/*");
                        intent.putExtra("android.intent.extra.SUBJECT", "Status Saver");
                        intent.putExtra("android.intent.extra.STREAM", parse);
                        intent.putExtra("android.intent.extra.TEXT", "\n" + videoPlayer.getResources().getString(R.string.recomend) + " " + videoPlayer.getString(R.string.app_name2) + "\n\n" + "https://play.google.com/store/apps/details?id=com.download.whatstatus");
                        videoPlayer.startActivity(Intent.createChooser(intent, videoPlayer.getResources().getString(R.string.share_via)));
                        return;
                    }
                    Intent a = ShareIntentHelper.createIntent("android.intent.action.SEND", Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "video/*");
                    a.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(videoPlayer, "com.download.whatstatus.provider", new File(String.valueOf(videoPlayer.currentPath))));
                    a.putExtra("android.intent.extra.SUBJECT", "Status Saver");
                    // This branch uses a fixed English recommendation and chooser title, while the
                    // newer-API branch takes both from string resources.
                    a.putExtra("android.intent.extra.TEXT", "\nLet me recommend you " + videoPlayer.getString(R.string.app_name2) + "\n\n" + "https://play.google.com/store/apps/details?id=com.download.whatstatus");
                    videoPlayer.startActivity(Intent.createChooser(a, "Share via"));
                    return;
                }
                return;
            }
            default:
                BusinessStatusFragment businessStatusFragment = (BusinessStatusFragment) this.target;
                View rootView = BusinessStatusFragment.rootView;
                Objects.requireNonNull(businessStatusFragment);
                // The new MainActivity is started with the fragment's host activity as context;
                // requireActivity throws if the fragment is not attached.
                businessStatusFragment.startActivity(new Intent(businessStatusFragment.requireActivity(), MainActivity.class));
        }
    }
}
