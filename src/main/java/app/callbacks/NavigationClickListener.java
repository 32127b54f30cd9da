/*
 * Click handler serving three screens by kind. Kind 0 offers to repost the image viewer's current
 * item, and kind 1 opens business saved videos behind the same launchCount gate as
 * MainClickListener. Any other kind opens the privacy policy page. target is stored as a
 * BaseActivity and cast to the screen each kind needs, so passing the wrong activity throws
 * ClassCastException.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ads.AdHelper;

import base.BaseActivity;

import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.ImageViewer;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.PrivacyActivity;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.R;

import dialog.repost.RepostDialogs;

public final class NavigationClickListener implements View.OnClickListener {
    public final BaseActivity target;
    public final int kind;

    @Override
    public void onClick(View view) {
        String repostText;
        String repostTitle;
        switch (kind) {
            case 0: {
                ImageViewer viewer = (ImageViewer) this.target;
                // Source paths are tried in this order: standard, parallel, business, business
                // parallel. The first non-null one picks its message text and target package, and
                // if all four are null the click does nothing.
                if (viewer.whatsappPath != null) {
                    repostTitle = viewer.getResources().getString(R.string.repost);
                    repostText = viewer.getResources().getString(R.string.repost_txt);
                    // Title and button use the same repost string.
                    String repostButton = viewer.getResources().getString(R.string.repost);
                    RepostDialogs.showRepostDialog(viewer, repostTitle, repostText, repostButton, viewer.currentPath, "com.whatsapp");
                } else if (viewer.parallelPath != null) {
                    repostTitle = viewer.getResources().getString(R.string.repost);
                    repostText = viewer.getResources().getString(R.string.repost_txt_paralel);
                    RepostDialogs.showRepostDialog(viewer, repostTitle, repostText, viewer.getResources().getString(R.string.repost), viewer.currentPath, "com.whatsapp");
                } else if (viewer.businessPath != null) {
                    repostTitle = viewer.getResources().getString(R.string.repost);
                    repostText = viewer.getResources().getString(R.string.repost_txt_busniess);
                    // The two business sources send the repost to the business package, and the
                    // first two use the standard package.
                    RepostDialogs.showRepostDialog(viewer, repostTitle, repostText, viewer.getResources().getString(R.string.repost), viewer.currentPath, "com.whatsapp.w4b");
                } else if (viewer.businessParallelPath != null) {
                    repostTitle = viewer.getResources().getString(R.string.repost);
                    repostText = viewer.getResources().getString(R.string.repost_txt_paralel_business);
                    RepostDialogs.showRepostDialog(viewer, repostTitle, repostText, viewer.getResources().getString(R.string.repost), viewer.currentPath, "com.whatsapp.w4b");
                }
                break;
            }
            case 1: {
                MainActivity activity = (MainActivity)this.target;
                boolean firstLaunchDone = MainActivity.firstLaunchDone;
                // Below 2 the count goes up and ActivityMain opens now; at 2 or more an
                // interstitial shows first, and OpenSavedVideosRunnable kind 1 continues after it.
                if (SplashActivity.launchCount >= 2) {
                    SplashActivity.adsInitialized = true;
                    AdHelper.showInterstitial(activity, new OpenSavedVideosRunnable(activity, 1));
                } else {
                    SplashActivity.launchCount++;
                    Intent intent = new Intent(activity, ActivityMain.class);
                    intent.putExtra("WAB_saved_videos", "WAB_saved_videos");
                    intent.putExtra("Wtsap_data_business", "Wtsap_data_business");
                    activity.startActivity(intent);
                }
                break;
            }
            default: {
               PrivacyActivity privacyActivity = (PrivacyActivity)this.target;
                int defaultFlags = PrivacyActivity.DEFAULT_FLAGS;
                // ACTION_VIEW with an http Uri lets the system choose a browser to show the page.
                Intent intent = new Intent("android.intent.action.VIEW");
                repostText = "http://developer.statusapp.example/privacypolicy.htm";
                intent.setData(Uri.parse(repostText));
                privacyActivity.startActivity(intent);
            }

        }

    }

    public NavigationClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
