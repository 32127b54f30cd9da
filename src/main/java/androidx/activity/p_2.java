package androidx.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.savedimages.ForwardingCallback;
import app.savedimages.SavedVideosFragment;

import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.Activity.WhtsapImages;

import popups.SearchPopupController;
import picker.PhotoPickerHelper;
import settings.SettingsController;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runnable whose mode t chooses the cast of u; a mismatch between mode and target fails the cast.
 */
public final class p_2 implements Runnable {

    public final int t;

    public final Object u;

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.t;
        if (mode == 0) {
            q.a((q) this.u);
            return;
        }
        if (mode == 1) {
            // A pool of at most one thread with no core threads, so the work runs off the main
            // thread and the pool frees its thread when idle.
            new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new r_2((Context) this.u, 1));
            return;
        }
        // Modes 2 and 3 rescan the current filtered file after going back.
        if (mode == 2) {
            VideosList videosList = (VideosList) this.u;
            boolean sharing = VideosList.sharing;
            videosList.onBackPressed();
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(videosList.currentFilteredPath)));
            videosList.sendBroadcast(intent);
            return;
        }
        if (mode == 3) {
            WhtsapImages whtsapImages = (WhtsapImages) this.u;
            int firstIndex = WhtsapImages.FIRST_INDEX;
            whtsapImages.onBackPressed();
            Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent2.setData(Uri.fromFile(new File(whtsapImages.currentFilterFile)));
            whtsapImages.sendBroadcast(intent2);
            return;
        }
        // Mode 4 rescans, refreshes the adapter and then detaches and reattaches the fragment so
        // its view is rebuilt.
        if (mode == 4) {
            SavedVideosFragment.VideoAdapter videoAdapter = (SavedVideosFragment.VideoAdapter) this.u;
            int viewType = SavedVideosFragment.VideoAdapter.viewType;
            Objects.requireNonNull(videoAdapter);
            Intent intent3 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent3.setData(Uri.fromFile(new File(SavedVideosFragment.selectedPath)));
            videoAdapter.outer.activity.sendBroadcast(intent3);
            videoAdapter.outer.adapter.notifyDataSetChanged();
            videoAdapter.outer.U();
            androidx.fragment.app.x_2 fragmentManager = videoAdapter.outer.h0().u();
            androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
            transaction.h(videoAdapter.outer);
            transaction.c(videoAdapter.outer);
            transaction.e();
            return;
        }
        if (mode == 5) {
            ((PhotoPickerHelper) this.u).delegate.submit(new ForwardingCallback((PhotoPickerHelper) this.u));
            return;
        }
        // Records the popup state after applying it, so the next check compares against what is
        // showing now.
        if (mode == 6) {
            SearchPopupController searchPopupController = (SearchPopupController) this.u;
            boolean isPopupShowing = searchPopupController.autoCompleteView.isPopupShowing();
            searchPopupController.applyPopupState(isPopupShowing);
            searchPopupController.popupShowing = isPopupShowing;
            return;
        }
        // The default mode refreshes the settings with false.
        SettingsController settingsController = (SettingsController) this.u;
        Object lock = SettingsController.LOCK;
        settingsController.refresh(false);
    }

    public p_2(Object target, int mode) {
        this.t = mode;
        this.u = target;
    }
}
