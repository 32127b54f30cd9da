/*
 * Drives four ways into screens. The drawer's report item leads to the report form and its mail
 * intent, and the language screen's upgrade button leads to the premium screen. Two
 * parallel-profile drawer entries lead through the router to their status lists, and back from the
 * status list returns home, where a review is requested. Each test opens a screen with
 * Screens.open, reads what the app asked to start with Screens.next, and opens that intent in
 * turn, so the chain is walked as the host would. StatusDevice puts packages and status images in
 * place before the screens read them.
 */
package com.download.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.statussaver.StatusDevice;
import com.android.externalstorage.ExternalStorageProvider;
import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.LanguageSelectionActivity;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.PremiumActivity;
import com.download.whatstatus.Activity.ReportUsActivity;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Tablayout.Tablayouts1;
import com.download.whatstatus.Tablayout.Tablayouts3;
import com.download.whatstatus.Tablayout.Tablayouts4;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The ways in to the report screen, the premium screen, the Parallel Space lists and the review request. */
@RunWith(RobolectricTestRunner.class)
public class EntriesTest {

    @Before
    public void setUp() {
        Screens.freshProcess();
        // Screens.freshProcess does not touch Tablayouts1.q0, so it is reset here as well;
        // otherwise a value left by an earlier test would carry into this one.
        Tablayouts1.q0 = false;
    }

    @Test
    public void drawerReportUsOpensTheFormAndSendMailsIt() throws Exception {
        StatusDevice.setUp();
        // The document URI handed back by the picker below names this same Download/shot.jpg, so
        // the file must exist before the form attaches it.
        StatusDevice.image("Download", "shot.jpg", 8, 8, 1_600_000_000_000L);
        MainActivity home = Screens.open(MainActivity.class, null);
        home.findViewById(R.id.menu).performClick();
        home.findViewById(R.id.report_us).performClick();
        // Tapping the drawer entry also hides the drawer, so home is left with it closed.
        assertEquals(View.GONE, home.findViewById(R.id.drawerLayoutt).getVisibility());
        ReportUsActivity report = Screens.open(ReportUsActivity.class, Screens.next());

        report.binding.subjectInput.setText("Grid is empty");
        report.binding.messageInput.setText("No statuses show");
        report.binding.attachButton.performClick();
        // The attach button starts a picker for a result; its intent is kept so a result can be
        // delivered against it.
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        // Drains the picker from the started-activity record, so the next Screens.next call
        // returns only the mail intent.
        Screens.next();
        Uri shot = DocumentsContract.buildDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:Download/shot.jpg");
        // The picker answers RESULT_OK with the document URI, as the system picker would; that URI
        // must come back as the mail's attachment.
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(shot));
        report.binding.sendButton.performClick();

        // Send both starts the mail and finishes the form, as the last assertion checks.
        Intent mail = Screens.next();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Grid is empty", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("No statuses show", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(shot, mail.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        assertTrue(report.isFinishing());
    }

    @Test
    public void upgradeOnTheLanguageScreenOpensThePremiumScreen() {
        LanguageSelectionActivity screen = Screens.open(LanguageSelectionActivity.class, null);
        screen.binding.upgradeButton.performClick();
        assertEquals(PremiumActivity.class.getName(), Screens.next().getComponent().getClassName());
    }

    @Test
    public void homeLeadsToBothParallelSpaceListsWhichListTheGrantedFolder() throws Exception {
        // Installs the parallel-profile package and both messenger packages; the list screens read
        // statuses under the parallel package's folders.
        StatusDevice.setUp("com.lbe.parallel.intl", "com.whatsapp", "com.whatsapp.w4b");
        String[] folders = {"parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses",
                "parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"};
        int[] entries = {R.id.wa_parallel, R.id.wab_parallel};
        Class<?>[] lists = {Tablayouts3.class, Tablayouts4.class};
        String[] extras = {"Wtsap_paralel", "Whatsapp_paralel_business"};
        MainActivity home = Screens.open(MainActivity.class, null);
        // Entries, folders, list classes and extras line up by index. Each pass adds one image
        // only to its own folder, so each grid counts exactly one item.
        for (int i = 0; i < entries.length; i++) {
            StatusDevice.image(folders[i], "0a9b8c7d6e5f4a3b2c1d0e9f8a7b6c5d.jpg", 8, 8, 1_600_000_000_000L);
            home.findViewById(R.id.menu).performClick();
            home.findViewById(entries[i]).performClick();
            // The drawer entry goes through the ActivityMain router, which forwards to the list
            // screen.
            Screens.open(ActivityMain.class, Screens.next());
            Intent toList = Screens.next();
            assertEquals(lists[i].getName(), toList.getComponent().getClassName());
            // Each list screen is keyed by an extra whose name and value are the same string.
            assertEquals(extras[i], toList.getStringExtra(extras[i]));

            // The list is opened through StatusDevice with the pass's extra as both arguments; its
            // grid must then hold the single image added in this pass.
            AppCompatActivity list = StatusDevice.openGranted(lists[i].asSubclass(AppCompatActivity.class), extras[i], extras[i]);
            RecyclerView grid = StatusDevice.grid(list, R.id.recyclerview_wa_image);
            assertEquals(1, grid.getAdapter().getItemCount());
        }
    }

    @Test
    public void backFromTheWhatsAppStatusesLetsHomeRequestAReview() {
        // Notification permission is granted up front so home does not stop at a permission
        // request before the review.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Tablayouts1 list = Screens.open(Tablayouts1.class, new Intent().putExtra("Wtsap_data", "Wtsap"));
        // Back from the status list starts home rather than only finishing.
        list.onBackPressed();
        Intent toHome = Screens.next();
        assertEquals(MainActivity.class.getName(), toHome.getComponent().getClassName());
        Screens.open(MainActivity.class, toHome);
        // Opening home also starts the ad setup, which is flagged on SplashActivity.
        assertTrue(SplashActivity.adsInitialized);
        // The review library logs each request it gets (here it then finds no Play Store).
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(item -> item.msg.contains("requestInAppReview")));
    }
}
