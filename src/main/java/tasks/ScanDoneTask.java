/*
 * A Runnable that, when run, starts the language screen from the splash activity and then finishes
 * the splash.
 */
package tasks;

import android.content.Intent;

import com.download.whatstatus.Activity.LanguageSelectionActivity;
import com.download.whatstatus.Activity.SplashActivity;

/**
 * Runs after the splash ad: leaves the splash for the language screen, as the premium branch of the
 * splash does.
 */
public final class ScanDoneTask implements Runnable {
    public final SplashActivity splash;

    public ScanDoneTask(SplashActivity splash, int kind) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.startActivity(new Intent(splash, LanguageSelectionActivity.class));
        // Finishing after the start removes the splash from the back stack, so Back from the
        // language screen does not lead to it again.
        splash.finish();
    }
}
