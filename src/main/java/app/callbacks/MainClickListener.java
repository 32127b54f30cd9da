/*
 * Click handler for two entries of the main screen that share one counter gate. While
 * SplashActivity.launchCount is below 2, the counter goes up and the target screen opens at once.
 * Otherwise an interstitial is shown with a runnable that continues afterwards. Kind 0 opens the
 * business status screen, and any other kind starts ActivityMain with the saved-videos extras.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ads.AdHelper;

import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;

import tasks.ContextTask;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    // Every third click shows an ad before continuing.
    @Override
    public void onClick(View view) {
        switch (kind) {case 0: {
            MainActivity mainActivity = this.activity;
            boolean firstLaunchDone = MainActivity.firstLaunchDone;
            // Worked case: counts 0 and 1 open directly and become 1 and 2; at 2 the ad path runs
            // and the count stays 2 until something resets it, such as DeferredActionRunnable kind
            // 0.
            if (SplashActivity.launchCount >= 2) {
                // The flag is set before the ad shows; SplashFlagClearRunnable and
                // SplashFlagResetRunnable set it back to false.
                SplashActivity.adsInitialized = true;
                AdHelper.showInterstitial(mainActivity, new OpenReVideosRunnable(mainActivity, 0));
            } else {
                SplashActivity.launchCount++;
                mainActivity.openBusinessStatus();
            }
            return;
        }
        default: {
            // Only the Context side of the activity is needed here, so ContextTask kind 1 receives
            // it as a plain Context.
            Context context = (Context)this.activity;
            boolean firstLaunchDone = MainActivity.firstLaunchDone;
            if (SplashActivity.launchCount >= 2) {
                SplashActivity.adsInitialized = true;
                AdHelper.showInterstitial(context, new ContextTask(context, 1));
            } else {
                SplashActivity.launchCount++;
                Intent intent = new Intent(context, ActivityMain.class);
                intent.putExtra("WA_saved_videos", "WA_saved_videos");
                intent.putExtra("Wtsap_data", "Wtsap");
                context.startActivity(intent);
            }
        }
        }

    }

    public MainClickListener(MainActivity activity, int kind) {
        this.kind = kind;
       this.activity=activity;
    }
}
