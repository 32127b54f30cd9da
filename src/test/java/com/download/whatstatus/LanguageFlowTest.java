/*
 * Robolectric tests of the language screen and the screens it leads to, driven through the Screens
 * helper. freshProcess runs before each test, open builds an activity, idle lets time pass, and
 * next returns the intent of the next started screen, or null. The tests check the preferences
 * written by Continue, which screen follows for a normal or a premium user, the onboarding pager,
 * and that the language arrays line up with the adapter's items.
 */
package com.download.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import androidx.recyclerview.widget.RecyclerView;
import com.download.whatstatus.Activity.LanguageSelectionActivity;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.OnBoardingActivity;
import com.download.whatstatus.Activity.OnBoardingActivity2;
import com.download.whatstatus.Activity.PremiumActivity;
import y2.LanguageItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The language screen and where its Continue leads. */
@RunWith(RobolectricTestRunner.class)
public class LanguageFlowTest {

    @Before
    public void setUp() {
        Screens.freshProcess();
    }

    /** Picks the row at {@code position} of the language list as a user would. */
    static void pick(LanguageSelectionActivity screen, int position) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out. So
        // the list scrolls to the row and idles before the click.
        RecyclerView list = screen.binding.languageList;
        list.scrollToPosition(position);
        Screens.idle(1);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void continueStoresTheLanguageAndTheNextScreenUsesIt() {
        LanguageSelectionActivity screen = Screens.open(LanguageSelectionActivity.class, null);
        Screens.idle(5); // the banner stand-in gives up; Continue is offered
        pick(screen, 2); // German
        screen.binding.continueButton.performClick();

        // Continue writes the choice to two preference files: code and name in "preferences", and
        // the code again as selectedLanguage in "MyPrefs". All three values must agree.
        SharedPreferences prefs = screen.getSharedPreferences("preferences", 0);
        assertEquals("de", prefs.getString("LanguageCode", null));
        assertEquals("German", prefs.getString("Language", null));
        assertEquals("de", screen.getSharedPreferences("MyPrefs", 0).getString("selectedLanguage", null));
        assertTrue(screen.isFinishing());

        Intent next = Screens.next();
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        // Opening PremiumActivity with the same intent shows that the stored "de" is applied to
        // the next screen's resources.
        PremiumActivity premium = Screens.open(PremiumActivity.class, next);
        assertEquals("de", premium.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void premiumFirstRunSeesTheOnboardingThenHome() throws Exception {
        // After premium() the Continue button is offered at once, so this test needs no idle
        // before clicking.
        Screens.premium();
        LanguageSelectionActivity screen = Screens.open(LanguageSelectionActivity.class, null);
        screen.binding.continueButton.performClick(); // offered at once to premium users
        Intent next = Screens.next();
        assertEquals(OnBoardingActivity2.class.getName(), next.getComponent().getClassName());
        // Continue writes false to "firsttttsads" in "MyPrefffffetrwes". Reading with a default of
        // true makes the assertion fail if the key was never written.
        assertFalse(screen.getSharedPreferences("MyPrefffffetrwes", 0).getBoolean("firsttttsads", true));

        OnBoardingActivity2 onboarding = Screens.open(OnBoardingActivity2.class, next);
        Screens.idle(3); // the slides are attached to the pager 2 s after creation
        assertEquals(3, onboarding.binding.viewPager.getAdapter().getItemCount());
        // Two clicks move from slide 0 to slide 2 without leaving the screen. Only the third
        // click, on the last slide, starts MainActivity and finishes onboarding.
        onboarding.binding.next.performClick();
        onboarding.binding.next.performClick();
        assertEquals(2, onboarding.binding.viewPager.getCurrentItem());
        assertEquals(null, Screens.next());
        onboarding.binding.next.performClick();
        assertEquals(MainActivity.class.getName(), Screens.next().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }

    /** The other onboarding screen closes (the user leaves, or the screen turns) without crashing the app. */
    @Test
    public void theOnboardingScreenCloses() {
        // The test passes when the full lifecycle, from setup through destroy, ends without an
        // exception.
        Robolectric.buildActivity(OnBoardingActivity.class).setup().pause().stop().destroy();
    }

    @Test
    public void languageNamesCodesAndFlagsPairUpByPosition() {
        LanguageSelectionActivity screen = Screens.open(LanguageSelectionActivity.class, null);
        // Three sources pair by index: the names array, the codes array and the adapter's items.
        // Each flag drawable is looked up as "flag_" plus the code.
        String[] names = screen.getResources().getStringArray(R.array.language_array);
        String[] codes = screen.getResources().getStringArray(R.array.language_codes);
        assertEquals(22, names.length);
        assertEquals(names.length, codes.length);
        assertEquals(names.length, screen.languageAdapter.items.size());
        for (int i = 0; i < names.length; i++) {
            LanguageItem item = screen.languageAdapter.items.get(i);
            assertEquals(names[i], item.languageName);
            assertEquals(codes[i], item.languageCode);
            // getIdentifier returns 0 when no such drawable exists, so a missing flag passes only
            // if the item also holds 0.
            assertEquals(screen.getResources().getIdentifier("flag_" + codes[i], "drawable",
                    screen.getPackageName()), item.flagResource);
            assertEquals(i == 0, item.isSelected); // nothing saved yet: English
        }
    }
}
