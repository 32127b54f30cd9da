/*
 * Runs one of three follow-up actions on a host activity, chosen by kind. Kind 0 ends the language
 * screen's loading state by hiding loadingView, then showing and enabling continueButton. Kind 1
 * and any other kind leave a video or image list and ask the media scanner to index
 * currentSortedPath or currentFilterFile. The target must be the activity class that the chosen
 * branch casts to.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.download.whatstatus.Activity.LanguageSelectionActivity;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.Activity.WhtsapImages;

import base.BaseActivity;
import databinding.LanguageSelectionBinding;

import java.io.File;
import java.util.Objects;

public final class MediaScanRunnable implements Runnable {
    public final BaseActivity target;
    public final int kind;

    public MediaScanRunnable(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LanguageSelectionActivity activity = (LanguageSelectionActivity) this.target;
                // binding is read three times, and a null at any read throws a
                // NullPointerException; if the second read is null, loadingView is already hidden
                // when it throws.
                Objects.requireNonNull(activity, "this$0");
                LanguageSelectionBinding languageSelectionBinding = activity.binding;
                if (languageSelectionBinding != null) {
                    languageSelectionBinding.loadingView.setVisibility(View.GONE);
                    LanguageSelectionBinding languageSelectionBinding2 = activity.binding;
                    if (languageSelectionBinding2 != null) {
                        languageSelectionBinding2.continueButton.setVisibility(View.VISIBLE);
                        LanguageSelectionBinding languageSelectionBinding3 = activity.binding;
                        if (languageSelectionBinding3 != null) {
                            // continueButton is made visible first and then enabled, so it can be
                            // tapped once it appears.
                            languageSelectionBinding3.continueButton.setEnabled(true);
                        } else {
                            throw null;
                        }
                    } else {
                        throw null;
                    }
                } else {
                    throw null;
                }
                return;
            }
            case 1: {
                VideosList videosList = (VideosList) this.target;
                boolean sharing = VideosList.sharing;
                videosList.onBackPressed();
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                // Back navigation comes before the broadcast; this runnable scans
                // currentSortedPath, while the other runnables scan currentFilteredPath.
                intent.setData(Uri.fromFile(new File(videosList.currentSortedPath)));
                videosList.sendBroadcast(intent);
                return;
            }
            default: {
                WhtsapImages images = (WhtsapImages) this.target;
                int firstIndex = WhtsapImages.FIRST_INDEX;
                images.onBackPressed();
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                // Any kind other than 0 and 1 lands here, scanning images.currentFilterFile after
                // leaving the screen.
                intent.setData(Uri.fromFile(new File(images.currentFilterFile)));
                images.sendBroadcast(intent);
                return;
            }
        }
    }
}
