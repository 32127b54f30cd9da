/*
 * Robolectric tests of the rules behind the saved-media grids. Each test writes files into the
 * saved folders through the SavedFolders rule and builds a Tablayouts screen whose intent extras
 * pick the page. It calls SavedFolders.settle after each step so that loading, sorting or deleting
 * finishes before the next step. It then checks the grid's order with names() and opens a tile
 * through SavedViewersTest.open to confirm the viewer shows the same file. The loop in the first
 * test calls the rule's after() at the end of each page, before the next page writes its own three
 * images.
 */
package app.savedimages;

import static app.savedimages.SavedFolders.BUSINESS;
import static app.savedimages.SavedFolders.WHTSAP;
import static app.savedimages.SavedFolders.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.Activity.WhtsapImages;
import com.download.whatstatus.R;
import com.download.whatstatus.SavedViewersTest;
import com.download.whatstatus.Tablayout.Tablayouts1;
import com.download.whatstatus.Tablayout.Tablayouts2;
import com.download.whatstatus.Tablayout.Tablayouts4;
import com.download.whatstatus.Tablayout.Tablayouts5;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rules under the saved grids: list order against the viewer's, which files count, where they are found. */
@RunWith(RobolectricTestRunner.class)
public class SavedRulesTest {
    @Rule
    public final SavedFolders folders = new SavedFolders();

    /**
     * Taps the image view of child `tile` in the gridview and builds the WhtsapImages viewer that
     * the tap started. It returns the viewer's action-bar subtitle. String.valueOf turns a missing
     * subtitle into the text "null", so a failure reports a value instead of throwing.
     */
    private static String viewerShows(Activity screen, int tile) {
        WhtsapImages viewer = SavedViewersTest.open(screen, R.id.gridview, tile, R.id.imageview, WhtsapImages.class);
        return String.valueOf(viewer.getSupportActionBar().getSubtitle());
    }

    /** Sort by date puts the newest saved image first on each saved-images page; sort by name orders by name. */
    @Test
    public void theViewerOpensTheTappedImageSortedByDateOrByName() throws Exception {
        // Each row holds the page's activity, the extra that selects the page (its key and value
        // are equal), and the folder that receives the files. The all-saved row, Tablayouts5,
        // reads WHTSAP among its folders.
        Object[][] pages = {
                {Tablayouts5.class, "Wtsap_data_savedall_img", WHTSAP},
                {Tablayouts1.class, "WA_saved_photos", WHTSAP},
                {Tablayouts2.class, "WAB_saved_photos", BUSINESS},
                {Tablayouts4.class, "WAB_P_saved_photos", "StatusSaver_businuess_paralel"}};
        for (Object[] page : pages) {
            // The times make date order differ from name order. b (1.70e12) is newest, then c
            // (1.65e12), then a (1.60e12), so newest-first gives b,c,a while name order would give
            // a,b,c.
            folders.image((String) page[2], "a.jpg").setLastModified(1_600_000_000_000L);
            folders.image((String) page[2], "b.jpg").setLastModified(1_700_000_000_000L);
            folders.image((String) page[2], "c.jpg").setLastModified(1_650_000_000_000L);
            // Every page also gets the "Wtsap_data_saved" extra, beside its own page extra.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), (Class<?>) page[0])
                    .putExtra("Wtsap_data_saved", "Wtsap_data_saved").putExtra((String) page[1], (String) page[1]);
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) page[0], intent).setup().get();
            SavedFolders.settle();
            // clickMenuItem returns false if the menu has no such item, so the assertTrue also
            // checks that the sort entry exists on every page.
            assertTrue(shadowOf(screen).clickMenuItem(R.id.sort_Date_Dsc));
            SavedFolders.settle();
            assertEquals(page[1].toString(), "b.jpg,c.jpg,a.jpg", names(screen.findViewById(R.id.gridview)));
            // Tile 1 of the sorted grid is c.jpg. A viewer that kept folder or name order would
            // show b.jpg instead, so this proves the viewer list follows the grid's sort.
            assertEquals("c.jpg", viewerShows(screen, 1));
            folders.after();
        }

        // One file per folder, with names chosen so folder order (WHTSAP's b, then BUSINESS's a)
        // is the reverse of name order.
        folders.image(WHTSAP, "b.jpg");
        folders.image(BUSINESS, "a.jpg");
        Tablayouts5 screen = SavedGridsTest.allSaved("Wtsap_data_savedall_img");
        assertEquals("b.jpg,a.jpg", names(screen.findViewById(R.id.gridview))); // folder by folder
        assertTrue(shadowOf(screen).clickMenuItem(R.id.sort_ImgName_Asc));
        SavedFolders.settle();
        assertEquals("a.jpg,b.jpg", names(screen.findViewById(R.id.gridview)));
        // After the name sort, tile 0 is a.jpg even though it lives in the second folder, so the
        // viewer must index the sorted list.
        assertEquals("a.jpg", viewerShows(screen, 0));
        assertEquals("b.jpg", viewerShows(screen, 1));
    }

    @Test
    public void onlyJpgFilesAreListedAndViewed() throws Exception {
        // Of these four names only d.jpg has the exact lower-case ".jpg" ending. The .png, the
        // .jpeg and the upper-case .JPG are all expected to be left out.
        folders.image(WHTSAP, "a.png");
        folders.image(WHTSAP, "b.jpeg");
        folders.image(WHTSAP, "c.JPG");
        folders.image(WHTSAP, "d.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tablayouts1.class)
                .putExtra("Wtsap_data", "Wtsap").putExtra("WA_saved_photos", "WA_saved_photos");
        Tablayouts1 screen = Robolectric.buildActivity(Tablayouts1.class, intent).setup().get();
        SavedFolders.settle();
        assertEquals("d.jpg", names(screen.findViewById(R.id.gridview)));
        WhtsapImages viewer = SavedViewersTest.open(screen, R.id.gridview, 0, R.id.imageview, WhtsapImages.class);
        // A pager count of 1 shows the viewer applies the same filter as the grid rather than
        // listing every file in the folder.
        assertEquals(1, viewer.viewPager.getAdapter().getCount());
        assertEquals("d.jpg", viewer.getSupportActionBar().getSubtitle());
    }

    @Test
    public void allSavedListsTheOtherFoldersWhenWhatsAppsIsMissing() throws Exception {
        // No file is written to WHTSAP. The all-saved page must still list the two other folders,
        // in folder order.
        folders.image(BUSINESS, "a.jpg");
        folders.image("StatusSaver_businuess_paralel", "b.jpg");
        Tablayouts5 screen = SavedGridsTest.allSaved("Wtsap_data_savedall_img");
        assertEquals("a.jpg,b.jpg", names(screen.findViewById(R.id.gridview)));
        assertEquals("b.jpg", viewerShows(screen, 1));
    }

    @Test
    public void deleteFromASearchResultDeletesThatFile() throws Exception {
        File a = folders.image(WHTSAP, "a.jpg");
        File b = folders.image(BUSINESS, "b.jpg");
        Tablayouts5 screen = SavedGridsTest.allSaved("Wtsap_data_savedall_img");
        GridView grid = screen.findViewById(R.id.gridview);
        // The query is upper case. It matches only b.jpg, so the filter ignores case.
        SavedFolders.search(screen, "B");
        SavedFolders.waitFor(() -> names(grid).equals("b.jpg"));

        // Child 0 of the filtered grid is b.jpg, while in the unfiltered list position 0 is a.jpg.
        // The delete must act on the tile's file, not on the position in the full list.
        grid.getChildAt(0).findViewById(R.id.delete).performClick();
        SavedFolders.settle();
        // Delete asks for confirmation first. The yes button is inside the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        SavedFolders.settle();
        assertFalse(b.exists());
        assertTrue(a.exists());
        // An empty query restores the full list, which must now hold only the survivor.
        SavedFolders.search(screen, "");
        SavedFolders.waitFor(() -> names(screen.findViewById(R.id.gridview)).equals("a.jpg"));
        assertEquals("a.jpg", names(screen.findViewById(R.id.gridview)));
    }

    @Test
    public void theThirdOpenGoesThroughTheAdAndStillOpensTheTappedFile() throws Exception {
        folders.image(WHTSAP, "a.jpg");
        folders.image(WHTSAP, "b.jpg");
        folders.video(WHTSAP, "v.mp4");
        folders.video(WHTSAP, "w.mp4").setLastModified(1_000_000_000_000L); // the older: shown last
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tablayouts1.class)
                .putExtra("Wtsap_data", "Wtsap").putExtra("WA_saved_photos", "WA_saved_photos");
        Activity[] screens = {SavedGridsTest.allSaved("Wtsap_data_savedall_img"),
                Robolectric.buildActivity(Tablayouts1.class, intent).setup().get()};
        for (Activity screen : screens) {
            // The count is set to 2 before each open, so the open being tested counts as the
            // third. The final check that it reads 0 shows the open went through the ad path and
            // reset the count.
            SplashActivity.launchCount = 2;
            WhtsapImages viewer = SavedViewersTest.open(screen, R.id.gridview, 1, R.id.imageview, WhtsapImages.class);
            // a and b keep their default times, so b.jpg is expected at tile 1 on both screens.
            assertEquals("b.jpg", viewer.getSupportActionBar().getSubtitle());
            SplashActivity.launchCount = 2;
            VideosList player = SavedViewersTest.open(screen, R.id.gridview1, 1, R.id.videoviewimg, VideosList.class);
            // w.mp4 is older, so it sits at tile 1. The expected URI is built from ROOT plus
            // "Download/" plus the WHTSAP folder, which is where the player must look.
            assertEquals(Uri.fromFile(new File(SavedFolders.ROOT, "Download/" + WHTSAP + "/w.mp4")),
                    Uri.parse(shadowOf(player.videoView).getVideoURIString()));
            assertEquals(0, SplashActivity.launchCount);
        }
    }
}
