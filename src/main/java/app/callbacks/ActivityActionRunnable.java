/*
 * Runs one of four follow-up actions on a host activity, chosen by the kind code fixed at
 * construction. Each branch casts target to the activity class it expects, so the constructor
 * arguments must match or run fails with a ClassCastException. Kind 0 swaps the language screen's
 * progress view for its ready view. Kind 1 opens ActivityMain with saved-photo extras and resets
 * the shared launch counter. Any other kind leaves a list screen and asks the media scanner to
 * index a file.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.LanguageSelectionActivity;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.Activity.WhtsapImages;

import base.BaseActivity;
import databinding.LanguageSelectionBinding;

import java.io.File;
import java.util.Objects;

public final class ActivityActionRunnable implements Runnable {
    public final BaseActivity target;
    public final int kind;

    public ActivityActionRunnable(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LanguageSelectionActivity activity = (LanguageSelectionActivity) this.target;
                // The binding is read again before each view change, and a null at either read
                // throws a NullPointerException instead of skipping the update.
                Objects.requireNonNull(activity, "this$0");
                LanguageSelectionBinding languageSelectionBinding = activity.binding;
                if (languageSelectionBinding != null) {
                    languageSelectionBinding.progressView.setVisibility(View.GONE);
                    LanguageSelectionBinding languageSelectionBinding2 = activity.binding;
                    if (languageSelectionBinding2 != null) {
                        languageSelectionBinding2.readyView.setVisibility(View.VISIBLE);
                    } else {
                        throw null;
                    }
                } else {
                    throw null;
                }
                return;
            }
            case 1: {
                boolean firstLaunchDone = MainActivity.firstLaunchDone;
                MainActivity activity = (MainActivity) this.target;

                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity, ActivityMain.class);
                intent.putExtra("WA_saved_photos", "WA_saved_photos");
                intent.putExtra("Wtsap_data", "Wtsap");
                activity.startActivity(intent);
                // Setting SplashActivity.launchCount back to 0 restarts the count that the click
                // listeners compare against 2 before they show an ad.
                SplashActivity.launchCount = 0;
                return;
            }
            case 2: {
                VideosList videosList = (VideosList) this.target;
                boolean sharing = VideosList.sharing;
                videosList.onBackPressed();
                // onBackPressed runs first, and the broadcast then asks the system media scanner
                // to index the file at currentFilteredPath so media apps can list it.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(new File(videosList.currentFilteredPath)));
                videosList.sendBroadcast(intent);
                return;
            }
            default: {
                // Every kind other than 0, 1 or 2 lands here, so the target must be a
                // WhtsapImages, and the scanned path is currentSortFile.
                WhtsapImages images = (WhtsapImages) this.target;
                int firstIndex = WhtsapImages.FIRST_INDEX;
                images.onBackPressed();
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(new File(images.currentSortFile)));
                images.sendBroadcast(intent);
                return;
            }
        }
    }
}
