/*
 * Robolectric tests of where Continue on the language screen leads when the screen is reached
 * outside first run. One case reopens it from the home screen's drawer; the other opens it for a
 * premium user whose onboarding flag is already false. Each test starts from Screens.freshProcess.
 * continueFrom idles the screen, taps Continue and returns the class of the next started activity.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.download.whatstatus.Activity.LanguageSelectionActivity;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.R;
import com.download.whatstatus.Screens;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The routes of the language screen's Continue that the first-run flows do not take. */
@RunWith(RobolectricTestRunner.class)
public class LanguageOnboardingClickListenerTest {

    @Before
    public void setUp() {
        Screens.freshProcess();
    }

    static String continueFrom(LanguageSelectionActivity screen) {
        Screens.idle(5); // Continue is offered once the banner stand-in gave up
        screen.binding.continueButton.performClick();
        // Only the next started Intent is read, so the tap must be the first thing to start an
        // activity after the screen opened.
        return Screens.next().getComponent().getClassName();
    }

    @Test
    public void languageChangedLaterGoesBackHome() throws Exception {
        // From the home screen's drawer: the next Continue leads home, not to the premium offer.
        MainActivity home = Screens.open(MainActivity.class, null);
        home.findViewById(R.id.language).performClick();
        assertTrue(home.isFinishing());
        // The language screen is built from the Intent the home screen just started, so it gets
        // whatever extras the drawer entry set.
        LanguageSelectionActivity screen = Screens.open(LanguageSelectionActivity.class, Screens.next());
        assertEquals(MainActivity.class.getName(), continueFrom(screen));
        // Coming back through the drawer must leave the first-launch flag unset.
        assertFalse(MainActivity.firstLaunchDone);

        // A premium user who has already seen the onboarding goes straight home too.
        Screens.premium();
        // commit writes synchronously, unlike apply, so the screen opened next already reads
        // false.
        screen.getSharedPreferences("MyPrefffffetrwes", 0).edit().putBoolean("firsttttsads", false).commit();
        screen = Screens.open(LanguageSelectionActivity.class, null);
        assertEquals(MainActivity.class.getName(), continueFrom(screen));
        // After leading home, the language screen finishes itself.
        assertTrue(screen.isFinishing());
    }
}
