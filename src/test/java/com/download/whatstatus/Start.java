/*
 * Walks the app in Robolectric from the launcher through each activity it starts: run sets up a
 * screen, drains the main looper over 10 virtual seconds, prints the texts that texts collects,
 * then builds the next activity from the queued start intent.
 */
package com.download.whatstatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.download.whatstatus.Activity.SplashActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user would, with Robolectric as the host: builds the launcher, lets the main looper run,
 * starts each activity the app asks for, and prints every screen it reaches with its visible texts.
 * Run it with {@code mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Runs the launcher and follows the started activities; returns the screens reached, in order. */
    public static List<Activity> run(int maxScreens) throws Exception {
        List<Activity> screens = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            screens.add(activity);
            // Runs posted and delayed main-thread work due within 10 s at once, so callbacks that
            // the ad and billing classes post land before the texts are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            System.out.println("Screen: " + activity.getClass().getName());
            for (String text : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
                System.out.println("    " + text);
            }
            // Takes the oldest queued start intent; any others stay queued for later passes.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Checked after adding: with maxScreens 5 at most 5 screens come back; an implicit
            // intent also stops the walk.
            if (next == null || next.getComponent() == null || screens.size() >= maxScreens) {
                return screens;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed so the new screen sees its extras; earlier screens are never
            // finished here.
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    /** The texts of the visible TextViews (buttons included) under the given view. */
    public static List<String> texts(View view, List<String> out) {
        // A hidden (INVISIBLE or GONE) view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Buttons subclass TextView, so their labels are included; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void start() throws Exception {
        // No assertion: passes unless the walk throws.
        run(10);
    }
}
