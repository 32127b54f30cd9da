package androidx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.savedimages.SavedVideoFragment;
import app.savedimages.StatusFragment;

import com.download.whatstatus.Activity.PremiumActivity;
import com.download.whatstatus.Activity.WhtsapImages;
import com.download.whatstatus.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import runtime.KotlinUtils;

import java.io.File;
import java.util.Objects;

/**
 * Runnable whose mode t chooses both the cast of u and the action taken.
 */
public final class j_2 implements Runnable {

    public final int t;

    public final Object u;

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.t;
        if (mode == 0) {
            ComponentActivity.c_2 holder = (ComponentActivity.c_2) this.u;
            KotlinUtils.checkNotNullParameter(holder, "this$0");
            Runnable runnable = holder.u;
            // Runs the pending runnable at most once; clearing it afterwards keeps it from running
            // again.
            if (runnable == null) {
                return;
            }
            runnable.run();
            holder.u = null;
            return;
        }
        if (mode == 1) {
            ((Toolbar) this.u).c();
            return;
        }
        if (mode == 2) {
            PremiumActivity premiumActivity = (PremiumActivity) this.u;
            int defaultFlags = PremiumActivity.DEFAULT_FLAGS;
            KotlinUtils.checkNotNullParameter(premiumActivity, "this$0");
            Toast.makeText(premiumActivity, premiumActivity.getResources().getString(R.string.nopurchases), 1).show();
            return;
        }
        // Mode 3 rescans currentFilterFile after going back.
        if (mode == 3) {
            WhtsapImages whtsapImages = (WhtsapImages) this.u;
            int firstIndex = WhtsapImages.FIRST_INDEX;
            whtsapImages.onBackPressed();
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(whtsapImages.currentFilterFile)));
            whtsapImages.sendBroadcast(intent);
            return;
        }
        // Mode 4 rescans the selected video and then detaches and reattaches the fragment, which
        // rebuilds its view with the updated list.
        if (mode == 4) {
            SavedVideoFragment.VideoAdapter videoAdapter = (SavedVideoFragment.VideoAdapter) this.u;
            int emptyId = SavedVideoFragment.VideoAdapter.EMPTY_ID;
            Objects.requireNonNull(videoAdapter);
            Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent2.setData(Uri.fromFile(new File(SavedVideoFragment.selectedPath)));
            videoAdapter.outer.activity.sendBroadcast(intent2);
            videoAdapter.outer.U();
            androidx.fragment.app.x_2 fragmentManager = videoAdapter.outer.h0().u();
            androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
            transaction.h(videoAdapter.outer);
            transaction.c(videoAdapter.outer);
            transaction.e();
            return;
        }
        // The remaining mode logs an analytics event for a click on the parallel app install.
        StatusFragment.ParallelAppClickListener parallelAppClickListener = (StatusFragment.ParallelAppClickListener) this.u;
        StatusFragment statusFragment = parallelAppClickListener.outer;
        statusFragment.analytics = FirebaseAnalytics.getInstance(statusFragment.fragmentActivity);
        Bundle bundle = new Bundle();
        bundle.putString("install_parallel_app", "user click on it");
        parallelAppClickListener.outer.analytics.logEvent("install_parallel_app", bundle);
    }

    public j_2(Object target, int mode) {
        this.t = mode;
        this.u = target;
    }
}
