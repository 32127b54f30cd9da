/*
 * Plays the host's part for the flow tests. open builds and shows an activity and then runs the
 * looper for a second, next drains the record of started activities, and idle advances the main
 * looper. install and premium put the device and billing into a given state. freshProcess must run
 * before each test, since Robolectric keeps the statics it resets between tests.
 */
package com.download.whatstatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test support for the screen-flow tests: the host's part (start what the app asks for, run the looper). */
public final class Screens {
    private Screens() {
    }

    /** Puts the process-wide flags back to a fresh start (Robolectric keeps statics between tests). */
    public static void freshProcess() {
        SplashActivity.launchCount = 0;
        SplashActivity.billingStarted = false;
        SplashActivity.adsInitialized = false;
        SplashActivity.adsStarted = false;
        MainActivity.firstLaunchDone = false;
        BillingClient.clearPurchasesForTest();
    }

    /** Lets the main looper run for the given number of seconds. */
    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** What the app asked to start last, permission requests left aside (and clears the record), or null. */
    public static Intent next() {
        Intent last = null;
        // Loops until the record is empty, so the newest intent is returned and no older one is
        // left over for a later call.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Permission requests are skipped, so a screen that asks for a permission on start
            // does not hide the intent under test.
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                last = i;
            }
        }
        return last;
    }

    /** Builds and shows the activity the intent names, as the host would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // One second lets work posted during creation run, so intents started then are already in
        // the record.
        idle(1);
        return activity;
    }

    /** Marks a messenger as installed on the device. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Records a subscription with billing and lets the launcher's purchase check store the premium flag. */
    public static void premium() throws Exception {
        BillingClient.reportPurchaseForTest(new Purchase("{\"productId\":\"premium_monthly\"}", "sig"));
        open(SplashActivity.class, null);
        // Two seconds let the splash's start-up check see the recorded purchase and store the
        // flag; next then discards whatever the splash started, so callers see only their own
        // intents.
        idle(2);
        next();
    }
}
