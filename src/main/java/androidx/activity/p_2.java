/*
 * Runnable dispatching on the mode fixed at construction. Mode 2 leaves the video list and rescans
 * its filtered path, mode 3 leaves the image screen and rescans its filtered file, and mode 4
 * rescans the selected saved video and refreshes the owning fragment. Any other mode does nothing.
 */
package androidx.activity;

import android.content.Intent;
import android.net.Uri;

import app.savedimages.SavedVideosFragment;

import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.Activity.WhtsapImages;

import java.io.File;
import java.util.Objects;

public final class p_2 implements Runnable {

    public final int t;

    public final Object u;

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.t;
        if (mode == 2) {
            VideosList videosList = (VideosList) this.u;
            boolean sharing = VideosList.sharing;
            // onBackPressed runs before the path field is read, so the file scanned is whatever
            // currentFilteredPath holds once back handling is done.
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
        if (mode == 4) {
            SavedVideosFragment.VideoAdapter videoAdapter = (SavedVideosFragment.VideoAdapter) this.u;
            int viewType = SavedVideosFragment.VideoAdapter.viewType;
            Objects.requireNonNull(videoAdapter);
            Intent intent3 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent3.setData(Uri.fromFile(new File(SavedVideosFragment.selectedPath)));
            videoAdapter.fragment.activity.sendBroadcast(intent3);
            // The adapter is notified of data changes before onResume and before the detach-attach
            // transaction, so the list updates even before the view is rebuilt.
            videoAdapter.fragment.adapter.notifyDataSetChanged();
            videoAdapter.fragment.onResume();
            androidx.fragment.app.FragmentManager fragmentManager = videoAdapter.fragment.requireActivity().getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.detach(videoAdapter.fragment);
            // Detaching and reattaching in one committed transaction makes the fragment destroy
            // and recreate its view; commit only schedules it, so this happens after run returns.
            transaction.attach(videoAdapter.fragment);
            transaction.commit();
            return;
        }
    }

    public p_2(Object target, int mode) {
        this.t = mode;
        this.u = target;
    }
}
