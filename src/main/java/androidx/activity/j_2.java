/*
 * Runnable dispatching on the mode fixed at construction. Mode 2 shows a long toast with the
 * no-purchases text, mode 3 leaves the image screen and rescans its filtered file, mode 4 rescans
 * the selected saved video and refreshes the fragment that owns the adapter, and every other mode
 * logs an install_parallel_app analytics event. The target u is cast to the type its mode expects.
 */
package androidx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import app.savedimages.SavedVideoFragment;
import app.savedimages.ParallelSpaceFragment;

import com.download.whatstatus.Activity.PremiumActivity;
import com.download.whatstatus.Activity.WhtsapImages;
import com.download.whatstatus.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Objects;

public final class j_2 implements Runnable {

    public final int t;

    public final Object u;

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.t;
        if (mode == 2) {
            PremiumActivity premiumActivity = (PremiumActivity) this.u;
            int defaultFlags = PremiumActivity.DEFAULT_FLAGS;
            Objects.requireNonNull(premiumActivity, "this$0");
            Toast.makeText(premiumActivity, premiumActivity.getResources().getString(R.string.nopurchases), Toast.LENGTH_LONG).show();
            return;
        }
        if (mode == 3) {
            WhtsapImages whtsapImages = (WhtsapImages) this.u;
            int firstIndex = WhtsapImages.FIRST_INDEX;
            whtsapImages.onBackPressed();
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(whtsapImages.currentFilterFile)));
            whtsapImages.sendBroadcast(intent);
            return;
        }
        if (mode == 4) {
            SavedVideoFragment.VideoAdapter videoAdapter = (SavedVideoFragment.VideoAdapter) this.u;
            int emptyId = SavedVideoFragment.VideoAdapter.EMPTY_ID;
            Objects.requireNonNull(videoAdapter);
            Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            // selectedPath is static, so the file scanned is whichever one was selected last
            // across all instances of this fragment type.
            intent2.setData(Uri.fromFile(new File(SavedVideoFragment.selectedPath)));
            videoAdapter.outer.activity.sendBroadcast(intent2);
            // onResume is called directly, then the fragment is detached and attached again in one
            // transaction, which makes the framework destroy and recreate its view; commit only
            // schedules this, so it runs after this run returns.
            videoAdapter.outer.onResume();
            androidx.fragment.app.FragmentManager fragmentManager = videoAdapter.outer.requireActivity().getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.detach(videoAdapter.outer);
            transaction.attach(videoAdapter.outer);
            transaction.commit();
            return;
        }
        ParallelSpaceFragment statusFragment = (ParallelSpaceFragment) this.u;
        // The analytics instance is fetched for the fragment's activity and stored on the fragment
        // before logging; the bundle carries one string parameter whose key matches the event
        // name.
        statusFragment.firebaseAnalytics = FirebaseAnalytics.getInstance(statusFragment.fragmentActivity);
        Bundle bundle = new Bundle();
        bundle.putString("install_parallel_app", "user click on it");
        statusFragment.firebaseAnalytics.logEvent("install_parallel_app", bundle);
    }

    public j_2(Object target, int mode) {
        this.t = mode;
        this.u = target;
    }
}
