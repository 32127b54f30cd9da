package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.savedimages.ImageListFragment.SettingsFragmentCallback;
import app.savedimages.SavedImagesFragment4;
import app.savedimages.SavedImagesFragment4.ImageAdapter;

import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.Activity.WhtsapImages;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Objects;

/**
 * One Runnable that does one of several deferred jobs, picked by kind; target must have the type
 * that the matching case casts to.
 */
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
                // Going back before the broadcast makes the media scanner run after leaving the
                // viewer, so the gallery picks up the change.
                this$0.onBackPressed();
                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                mediaScanIntent.setData(Uri.fromFile(new File(this$0.filteredPath)));
                this$0.sendBroadcast(mediaScanIntent);
                return;
            }
            case 1: {
                WhtsapImages this$02 = (WhtsapImages) target;
                int b = WhtsapImages.FIRST_INDEX;
                this$02.onBackPressed();
                Intent mediaScanIntent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                mediaScanIntent2.setData(Uri.fromFile(new File(this$02.filteredPath)));
                this$02.sendBroadcast(mediaScanIntent2);
                return;
            }
            case 2: {
                ImageAdapter this$03 = (ImageAdapter) target;
                int b2 = ImageAdapter.BACKGROUND_REQUEST;
                Objects.requireNonNull(this$03);
                Intent mediaScanIntent3 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                // The path is a static field shared by the fragment, so it must already be set
                // when this runs.
                mediaScanIntent3.setData(Uri.fromFile(new File(SavedImagesFragment4.selectedPath)));
                this$03.fragment.h0().sendBroadcast(mediaScanIntent3);
                this$03.fragment.U();
                androidx.fragment.app.x_2 fragmentManager = this$03.fragment.h0().u();
                androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
                // Detaching and then re-attaching the same fragment in one transaction rebuilds
                // its view, which refreshes the list after the scan.
                transaction.h(this$03.fragment);
                transaction.c(this$03.fragment);
                transaction.e();
                return;
            }
            case 3: {
                SettingsFragmentCallback this$04 = (SettingsFragmentCallback) target;
                this$04.fragment.analytics = FirebaseAnalytics.getInstance(this$04.fragment.hostActivity);
                Bundle bundle = new Bundle();
                bundle.putString("install_wtsap_app", "user click on it");
                this$04.fragment.analytics.a("install_wtsap_app", bundle);
                return;
            }
            default: {
                // Any kind other than 0 to 3 expects a SideSheetBehavior task; casting any other
                // target here throws ClassCastException.
                SideSheetBehavior.c_2 task = (SideSheetBehavior.c_2) target;
                task.b = false;
                y0.c_2 dragHelper = task.this$0.i;
                if (dragHelper != null && dragHelper.h()) {
                    task.a(task.a);
                } else {
                    SideSheetBehavior behavior = task.this$0;
                    // With no drag helper still settling, the target state is applied only while
                    // the behavior is in state 2.
                    if (behavior.h == 2) {
                        behavior.s(task.a);
                    }
                }
                return;
            }
        }
    }
}
