/*
 * Starts ActivityMain with the WhatsApp saved-videos markers and then resets SplashActivity's
 * shared launch counter to 0.
 */
package tasks;

import android.content.Context;
import android.content.Intent;

import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.SplashActivity;

/**
 * Runs after the ad on the main screen's saved-videos button: opens the WhatsApp saved videos and
 * resets the launch count, as the no-ad branch does.
 */
public final class ContextTask implements Runnable {
    public final Context context;

    public ContextTask(Context context, int kind) {
        this.context = context;
    }

    @Override
    public void run() {
        Intent intent = new Intent(context, ActivityMain.class);
        // These are the keys Tablayouts1 reads: WA_saved_videos selects page 3, and Wtsap_data
        // sets the WhatsApp status title.
        intent.putExtra("WA_saved_videos", "WA_saved_videos");
        intent.putExtra("Wtsap_data", "Wtsap");
        context.startActivity(intent);
        // Resetting after startActivity restarts the ad counter, the same way the ad branch in
        // Tablayouts1 resets it.
        SplashActivity.launchCount = 0;
    }
}
