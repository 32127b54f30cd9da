/*
 * Checks the premium screen and the premium flag it keeps in MyAppPreferences. Restore with
 * nothing on record shows the no-purchases toast and leaves the flag false, while restore with a
 * recorded purchase sets it. The splash screen resets a stored flag when billing reports no
 * purchase. Purchases are recorded through BillingClient's test hooks and cleared after each test,
 * so none reach the next one.
 */
package com.download.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.PremiumActivity;
import com.download.whatstatus.Activity.SplashActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The premium screen and the purchase checks behind the premium flag. */
@RunWith(RobolectricTestRunner.class)
public class PremiumScreenTest {

    @Before
    public void setUp() {
        Screens.freshProcess();
    }

    @After
    public void tearDown() {
        BillingClient.clearPurchasesForTest();
    }

    static boolean premium() {
        // Reads the flag from the same file and key the app uses; an absent flag counts as not
        // premium.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyAppPreferences", 0);
        return prefs.getBoolean("isPremiumPurchased", false);
    }

    @Test
    public void nonPremiumUserStaysNonPremiumAndCloseLeadsHome() {
        PremiumActivity screen = Screens.open(PremiumActivity.class, null);
        screen.binding.restoreButton.performClick();
        // Two seconds let the billing answer reach the screen before the flag and toast are read.
        Screens.idle(2);
        assertFalse(premium());
        assertEquals(screen.getString(R.string.nopurchases), ShadowToast.getTextOfLatestToast());

        PremiumActivity again = Screens.open(PremiumActivity.class, null);
        again.binding.closeButton.performClick();
        assertEquals(MainActivity.class.getName(), Screens.next().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void purchaseChecksFollowTheBillingAnswer() throws Exception {
        // Restore on the premium screen: a recorded purchase makes the user premium.
        BillingClient.reportPurchaseForTest(new Purchase("{\"productId\":\"premium_monthly\"}", "sig"));
        Screens.open(PremiumActivity.class, null).binding.restoreButton.performClick();
        Screens.idle(2);
        assertTrue(premium());

        // Start-up check on the splash screen: a flag stored with no purchase on record is reset.
        BillingClient.clearPurchasesForTest();
        Screens.open(SplashActivity.class, null);
        Screens.idle(2);
        assertFalse(premium());
    }
}
