/*
 * Checks which files the all-saved screen and the WHTSAP folder's saved pages list, using the
 * SavedFolders rule. Other test classes reuse allSaved. It builds the all-saved screen with one
 * chosen tab extra, runs it through setup and settles the looper before returning.
 */
package app.savedimages;

import static app.savedimages.SavedFolders.BUSINESS;
import static app.savedimages.SavedFolders.WHTSAP;
import static app.savedimages.SavedFolders.names;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import com.download.whatstatus.R;
import com.download.whatstatus.Tablayout.Tablayouts1;
import com.download.whatstatus.Tablayout.Tablayouts5;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved grids: the all-saved screen and WhatsApp's saved pages list the files in the saved folders. */
@RunWith(RobolectricTestRunner.class)
public class SavedGridsTest {
    @Rule
    public final SavedFolders folders = new SavedFolders();

    public static Tablayouts5 allSaved(String tabExtra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tablayouts5.class)
                .putExtra("Wtsap_data_saved", "Wtsap_data_saved").putExtra(tabExtra, tabExtra);
        Tablayouts5 screen = Robolectric.buildActivity(Tablayouts5.class, intent).setup().get();
        SavedFolders.settle();
        return screen;
    }

    @Test
    public void savedScreensListTheSavedImagesAndVideos() throws Exception {
        folders.image(WHTSAP, "a.jpg");
        folders.image(BUSINESS, "b.jpg");
        folders.video(WHTSAP, "v.mp4");
        folders.video(BUSINESS, "w.mp4");

        Tablayouts5 all = allSaved("Wtsap_data_savedall_img");
        // Both folders feed the all-saved image grid, with WHTSAP's file first.
        assertEquals("a.jpg,b.jpg", names(all.findViewById(R.id.gridview)));
        all.tabLayout.getTabAt(1).select();
        SavedFolders.settle();
        // Selecting tab 1 must move the pager to page 1, which holds the video grid; that grid
        // lists both folders' videos.
        assertEquals(1, all.viewPager.getCurrentItem());
        GridView videos = all.findViewById(R.id.gridview1);
        assertEquals(2, videos.getAdapter().getCount());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tablayouts1.class)
                .putExtra("Wtsap_data", "Wtsap").putExtra("WA_saved_photos", "WA_saved_photos");
        Tablayouts1 whatsapp = Robolectric.buildActivity(Tablayouts1.class, intent).setup().get();
        SavedFolders.settle();
        // The WA_saved_photos extra opens this screen on page 2. Its grids show only the WHTSAP
        // folder's files, none from BUSINESS.
        assertEquals(2, whatsapp.viewPager.getCurrentItem());
        assertEquals("a.jpg", names(whatsapp.findViewById(R.id.gridview)));
        assertEquals("v.mp4", names(whatsapp.findViewById(R.id.gridview1)));
    }
}
