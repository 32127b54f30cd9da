/*
 * Runs one of two deferred actions on a MainActivity, picked by the kind code fixed at
 * construction: kind 0 resets the back-press counter, and any other kind logs an analytics event
 * for opening saved statuses.
 */
package app.callbacks;

import android.os.Bundle;

import com.download.whatstatus.Activity.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

public final class AnalyticsRunnable implements Runnable {
    public final int kind;

    public final MainActivity target;

    public AnalyticsRunnable(MainActivity mainActivity, int i) {
        this.kind = i;
        this.target = mainActivity;
    }

    @Override
    public final void run() {
        // Only 0 clears backPressCount; every other value, not just 1, takes the analytics branch.
        switch (this.kind) {
            case 0:
                this.target.backPressCount = 0;
                return;
            default:
                MainActivity mainActivity = this.target;
                Objects.requireNonNull(mainActivity);
                mainActivity.firebaseAnalytics = FirebaseAnalytics.getInstance(mainActivity);
                Bundle bundle = new Bundle();
                bundle.putString("open_Savedall_Status", "user click on it");
                mainActivity.firebaseAnalytics.logEvent("open_Savedall_Status", bundle);
                return;
        }
    }
}
