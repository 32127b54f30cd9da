/*
 * Checks the home screen. Each card opens ActivityMain, which either forwards to the matching list
 * and finishes, or stays on a notice when the messenger package is absent. The drawer test taps
 * items in a set order: opening the drawer disables the cards, cancel enables them again, and the
 * language item finishes home, so it comes last. The last test counts tab switches in the saved
 * list through SplashActivity.launchCount, and the third switch is deferred. freshProcess zeroes
 * that counter and the other statics before each test.
 */
package com.download.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.LanguageSelectionActivity;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.PrivacyActivity;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Tablayout.Tablayouts1;
import com.download.whatstatus.Tablayout.Tablayouts2;
import com.download.whatstatus.Tablayout.Tablayouts5;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's cards, the router behind them, the side drawer and the tab-switch ad gate. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        Screens.freshProcess();
    }

    static MainActivity home() {
        // A null intent opens home as the launcher would.
        return Screens.open(MainActivity.class, null);
    }

    @Test
    public void cardsGoThroughTheRouterToTheirListScreens() {
        // Both messenger packages are installed so the router forwards instead of showing its
        // missing-app notice.
        Screens.install("com.whatsapp");
        Screens.install("com.whatsapp.w4b");
        MainActivity home = home();
        int[] cards = {R.id.whatsapp_msngr, R.id.whatsapp_business, R.id.whatsapp_saved};
        Class<?>[] lists = {Tablayouts1.class, Tablayouts2.class, Tablayouts5.class};
        int[] titles = {R.string.frg_wa_status, R.string.frg_wab_status, R.string.frg_saved};
        // Cards, list classes and title strings line up by index: card i leads to lists[i], whose
        // action bar shows titles[i].
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            Intent toRouter = Screens.next();
            assertEquals(ActivityMain.class.getName(), toRouter.getComponent().getClassName());
            ActivityMain router = Screens.open(ActivityMain.class, toRouter);
            Intent toList = Screens.next();
            assertEquals(lists[i].getName(), toList.getComponent().getClassName());
            // The router finishes itself once it has forwarded.
            assertTrue(router.isFinishing());
            AppCompatActivity list = Screens.open(lists[i].asSubclass(AppCompatActivity.class), toList);
            assertEquals(list.getString(titles[i]), list.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void routerStaysOnItsNoticeWhenTheMessengerIsMissing() {
        // No package is installed in this test, so the business card's router finds no messenger.
        MainActivity home = home();
        home.findViewById(R.id.whatsapp_business).performClick();
        ActivityMain router = Screens.open(ActivityMain.class, Screens.next());
        assertEquals(View.VISIBLE, router.findViewById(R.id.t2).getVisibility());
        assertEquals(View.GONE, router.findViewById(R.id.t1).getVisibility());
        // Nothing was started, and the router stays open showing t2 instead of t1.
        assertNull(Screens.next());
        assertFalse(router.isFinishing());
    }

    @Test
    public void drawerEntriesLeadToTheirScreens() {
        MainActivity home = home();
        home.findViewById(R.id.menu).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.drawerLayoutt).getVisibility());
        // While the drawer is open the cards are disabled, so taps fall only on drawer items.
        assertFalse(home.findViewById(R.id.whatsapp_msngr).isEnabled());

        home.findViewById(R.id.privacy_policy).performClick();
        assertEquals(PrivacyActivity.class.getName(), Screens.next().getComponent().getClassName());

        home.findViewById(R.id.rate_us).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.download.whatstatus", Screens.next().getDataString());

        home.findViewById(R.id.share).performClick();
        // Share wraps the text intent in a chooser, so the text sits inside EXTRA_INTENT.
        Intent share = Screens.next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.download.whatstatus"));

        // The business-videos entry starts with two extras, each equal to its own name.
        home.findViewById(R.id.wab_videos).performClick();
        Intent businessVideos = Screens.next();
        assertEquals("Wtsap_data_business", businessVideos.getStringExtra("Wtsap_data_business"));
        assertEquals("WAB_re_videos", businessVideos.getStringExtra("WAB_re_videos"));

        home.findViewById(R.id.cancel).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.drawerLayoutt).getVisibility());
        assertTrue(home.findViewById(R.id.whatsapp_msngr).isEnabled());

        // Language is tapped last because it finishes home.
        home.findViewById(R.id.language).performClick();
        assertEquals(LanguageSelectionActivity.class.getName(), Screens.next().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void everyThirdTabSwitchGoesThroughTheAdHelper() {
        Tablayouts5 list = Screens.open(Tablayouts5.class,
                new Intent().putExtra("Wtsap_data_saved", "Wtsap_data_saved"));
        // The first two switches pass straight through the gate: the pager moves each time, ends
        // on tab 0, and launchCount reads 2.
        list.tabLayout.getTabAt(1).select();
        list.tabLayout.getTabAt(0).select();
        assertEquals(0, list.viewPager.getCurrentItem());
        assertEquals(2, SplashActivity.launchCount);

        list.tabLayout.getTabAt(1).select(); // third switch: the ad helper runs the switch afterwards
        assertEquals(0, list.viewPager.getCurrentItem());
        // After one second the deferred switch is applied to the pager, and the counter is back to
        // 0.
        Screens.idle(1);
        assertEquals(1, list.viewPager.getCurrentItem());
        assertEquals(0, SplashActivity.launchCount);
    }
}
