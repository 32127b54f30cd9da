/*
 * Tests the rules behind the saved grids. After each sort, the tapped tile and the viewer must
 * agree. Only lowercase .jpg images count, and the all-saved screen still lists the other folders
 * when WHTSAP's is absent. Delete must act on the filtered tile's own file, and on a third open
 * the ad path must still reach the tapped file. viewerShows opens a tile through
 * SavedViewersTest.open and reads the viewer's action-bar subtitle, which these tests take as the
 * file shown.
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

    private static String viewerShows(Tablayouts5 screen, int tile) {
        WhtsapImages viewer = SavedViewersTest.open(screen, R.id.gridview, tile, R.id.imageview, WhtsapImages.class);
        // String.valueOf turns a missing subtitle into "null", so a mismatch fails on equality,
        // not with an exception.
        return String.valueOf(viewer.getSupportActionBar().getSubtitle());
    }

    @Test
    public void theViewerOpensTheTappedImageSortedByDateOrByName() throws Exception {
        folders.image(WHTSAP, "b.jpg");
        folders.image(BUSINESS, "a.jpg");
        Tablayouts5 screen = SavedGridsTest.allSaved("Wtsap_data_savedall_img");
        // clickMenuItem reports whether the item was handled, so a missing sort entry fails right
        // here.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.sort_Date_Dsc));
        SavedFolders.settle();
        // folder by folder (WhatsApp's first), then by name
        assertEquals("b.jpg,a.jpg", names(screen.findViewById(R.id.gridview)));
        // Under date sort, tile 1 must also open a.jpg, so the viewer follows the grid's order,
        // not one of its own.
        assertEquals("a.jpg", viewerShows(screen, 1));

        assertTrue(shadowOf(screen).clickMenuItem(R.id.sort_ImgName_Asc));
        SavedFolders.settle();
        assertEquals("a.jpg,b.jpg", names(screen.findViewById(R.id.gridview)));
        // After the name sort both tiles are checked, which catches a viewer still using the
        // earlier order.
        assertEquals("a.jpg", viewerShows(screen, 0));
        assertEquals("b.jpg", viewerShows(screen, 1));
    }

    @Test
    public void onlyJpgFilesAreListedAndViewed() throws Exception {
        // Only d.jpg passes: .png, .jpeg and upper-case .JPG are all left out, both in the grid
        // and in the viewer, which has a single page.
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
        assertEquals(1, viewer.viewPager.getAdapter().getCount());
        assertEquals("d.jpg", viewer.getSupportActionBar().getSubtitle());
    }

    @Test
    public void allSavedListsTheOtherFoldersWhenWhatsAppsIsMissing() throws Exception {
        // No WHTSAP folder is made, so the listing must carry on past that missing folder and show
        // the other two in order.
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
        // "B" matches b.jpg but not a.jpg, so tile 0 of the filtered grid is a different file from
        // tile 0 of the full list.
        SavedFolders.search(screen, "B");
        SavedFolders.waitFor(() -> names(grid).equals("b.jpg"));

        grid.getChildAt(0).findViewById(R.id.delete).performClick();
        SavedFolders.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        SavedFolders.settle();
        assertFalse(b.exists());
        // a.jpg surviving shows the delete resolved the filtered position to b.jpg, not to the
        // file at that index of the full list.
        assertTrue(a.exists());
        SavedFolders.search(screen, "");
        // Clearing the query must show the full list minus the deleted file.
        SavedFolders.waitFor(() -> names(screen.findViewById(R.id.gridview)).equals("a.jpg"));
        assertEquals("a.jpg", names(screen.findViewById(R.id.gridview)));
    }

    @Test
    public void theThirdOpenGoesThroughTheAdAndStillOpensTheTappedFile() throws Exception {
        folders.image(WHTSAP, "a.jpg");
        folders.image(WHTSAP, "b.jpg");
        folders.video(WHTSAP, "v.mp4");
        // Videos list newest first, so the older w.mp4 is tile 1.
        folders.video(WHTSAP, "w.mp4").setLastModified(1_000_000_000_000L); // the older: shown last
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tablayouts1.class)
                .putExtra("Wtsap_data", "Wtsap").putExtra("WA_saved_photos", "WA_saved_photos");
        // The same checks run on the all-saved screen and on the WHTSAP folder's saved pages.
        Activity[] screens = {SavedGridsTest.allSaved("Wtsap_data_savedall_img"),
                Robolectric.buildActivity(Tablayouts1.class, intent).setup().get()};
        for (Activity screen : screens) {
            // Set to 2 before each open so the tap takes the ad branch. The ad path leaves it at
            // 0, as asserted below, so it is raised again before the video.
            SplashActivity.launchCount = 2;
            WhtsapImages viewer = SavedViewersTest.open(screen, R.id.gridview, 1, R.id.imageview, WhtsapImages.class);
            assertEquals("b.jpg", viewer.getSupportActionBar().getSubtitle());
            SplashActivity.launchCount = 2;
            VideosList player = SavedViewersTest.open(screen, R.id.gridview1, 1, R.id.videoviewimg, VideosList.class);
            // The player must play tile 1's file, w.mp4, compared as a file URI.
            assertEquals(Uri.fromFile(new File(SavedFolders.ROOT, "Download/" + WHTSAP + "/w.mp4")),
                    Uri.parse(shadowOf(player.videoView).getVideoURIString()));
            assertEquals(0, SplashActivity.launchCount);
        }
    }
}
