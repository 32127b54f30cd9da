/*
 * Runs one of four deferred actions chosen by kind, casting target to the type that branch
 * expects, and does nothing for any other kind. Kinds 0 and 1 leave the video or image list screen
 * and then ask the media scanner to index the currently filtered file. Kind 2 scans the shared
 * selected path and rebuilds the saved-images fragment, and kind 3 records an analytics event from
 * the image list fragment.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.savedimages.ImageListFragment;
import app.savedimages.SavedImagesFragment4;
import app.savedimages.SavedImagesFragment4.ImageAdapter;

import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.Activity.WhtsapImages;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Objects;

public final class DeferredActionRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public DeferredActionRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                VideosList this$0 = (VideosList) target;
                boolean z = VideosList.sharing;
                this$0.onBackPressed();
                // The scanner broadcast asks the system to index the file at this path, so gallery
                // apps pick up changes to it.
                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                mediaScanIntent.setData(Uri.fromFile(new File(this$0.currentFilteredPath)));
                this$0.sendBroadcast(mediaScanIntent);
                return;
            }
            case 1: {
                WhtsapImages this$02 = (WhtsapImages) target;
                int b = WhtsapImages.FIRST_INDEX;
                this$02.onBackPressed();
                Intent mediaScanIntent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                mediaScanIntent2.setData(Uri.fromFile(new File(this$02.currentFilterFile)));
                this$02.sendBroadcast(mediaScanIntent2);
                return;
            }
            case 2: {
                ImageAdapter this$03 = (ImageAdapter) target;
                Objects.requireNonNull(this$03);
                Intent mediaScanIntent3 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                // selectedPath is a static field of SavedImagesFragment4, not state of this
                // adapter, so it holds whatever path was last stored there.
                mediaScanIntent3.setData(Uri.fromFile(new File(SavedImagesFragment4.selectedPath)));
                this$03.owner.requireActivity().sendBroadcast(mediaScanIntent3);
                // onResume is invoked directly, then the detach and attach in one transaction make
                // the fragment destroy and recreate its view, so its list is drawn again.
                this$03.owner.onResume();
                androidx.fragment.app.FragmentManager fragmentManager = this$03.owner.requireActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.detach(this$03.owner);
                transaction.attach(this$03.owner);
                transaction.commit();
                return;
            }
            case 3: {
                ImageListFragment this$04 = (ImageListFragment) target;
                // The Analytics instance is fetched from the host activity on every run and stored
                // in the fragment's field, replacing any earlier one.
                this$04.analytics = FirebaseAnalytics.getInstance(this$04.hostActivity);
                Bundle bundle = new Bundle();
                bundle.putString("install_wtsap_app", "user click on it");
                this$04.analytics.logEvent("install_wtsap_app", bundle);
                return;
            }
        }
    }
}
