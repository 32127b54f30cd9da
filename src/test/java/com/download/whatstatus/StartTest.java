/*
 * Checks the walk that Start.run performs, capped at 5 screens: the first screen must be the
 * splash activity and the last the language selection one.
 */
package com.download.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.download.whatstatus.Activity.LanguageSelectionActivity;
import com.download.whatstatus.Activity.SplashActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start path: the launcher leads to the language screen, whose Continue is offered once the banner gave up. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashLeadsToLanguageScreenWithContinueOffered() throws Exception {
        List<Activity> screens = Start.run(5);
        assertEquals(SplashActivity.class, screens.get(0).getClass());
        // The last screen is where no further activity was started or where the limit of 5 was
        // reached.
        Activity last = screens.get(screens.size() - 1);
        assertEquals(LanguageSelectionActivity.class, last.getClass());
        // findViewById gives null if that layout lacks continue_button, which fails the next line
        // with a NullPointerException.
        View continueButton = last.findViewById(R.id.continue_button);
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        assertTrue(continueButton.isEnabled());
    }
}
