/*
 * Opens three saved pages with chosen extras. On each page it types first a mixed-case query and
 * then an empty one into the search box, checking the grid after each. assertFilters first waits
 * for the expected list, because filtering finishes on worker threads, and then asserts. A timeout
 * therefore shows up as a failed equality, not a hang.
 */
package app.savedimages;

import static app.savedimages.SavedFolders.WHTSAP;
import static app.savedimages.SavedFolders.names;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import com.download.whatstatus.R;
import com.download.whatstatus.Tablayout.Tablayouts1;
import com.download.whatstatus.Tablayout.Tablayouts3;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved grids' name filters: a case-insensitive part of the name matches; an empty query shows all again. */
@RunWith(RobolectricTestRunner.class)
public class SavedFiltersTest {
    @Rule
    public final SavedFolders folders = new SavedFolders();

    private static void assertFilters(Activity screen, int gridId, String all, String match) {
        GridView grid = screen.findViewById(gridId);
        assertEquals(all, names(grid));
        // "bEA" matches Beach, BEAR and a_beat in any case but not city, zoo or b, so each page
        // keeps exactly one tile.
        SavedFolders.search(screen, "bEA");
        SavedFolders.waitFor(() -> names(grid).equals(match));
        assertEquals(match, names(grid));
        // The empty query must bring back every file in its first order, not just the last match.
        SavedFolders.search(screen, "");
        SavedFolders.waitFor(() -> names(grid).equals(all));
        assertEquals(all, names(grid));
    }

    private static <T extends Activity> T screen(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (String extra : extras) {
            // Each extra is put with its own name as its value; the pages differ only in which
            // keys are present.
            intent.putExtra(extra, extra);
        }
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // setup does not wait for the screen's delayed work, so the looper is run before the first
        // assert.
        SavedFolders.settle();
        return screen;
    }

    @Test
    public void filtersMatchAnyCaseAndAnEmptyQueryRestoresAll() throws Exception {
        folders.image(WHTSAP, "Beach.jpg");
        folders.image(WHTSAP, "city.jpg");
        folders.video(WHTSAP, "BEAR.mp4").setLastModified(1_000_000_000_000L); // the older: shown last
        folders.video(WHTSAP, "zoo.mp4");
        folders.image("StatusSaver_paralel", "a_beat.jpg").setLastModified(1_000_000_000_000L); // the older: shown first
        folders.image("StatusSaver_paralel", "b.jpg");

        // SavedImageFilter and VideoFilter on WhatsApp's saved pages
        assertFilters(screen(Tablayouts1.class, "Wtsap_data", "WA_saved_photos"), R.id.gridview, "Beach.jpg,city.jpg", "Beach.jpg");
        assertFilters(screen(Tablayouts1.class, "Wtsap_data", "WA_saved_videos"), R.id.gridview1, "zoo.mp4,BEAR.mp4", "BEAR.mp4");
        // ImageFilter on the Parallel Space saved images
        assertFilters(screen(Tablayouts3.class, "Wtsap_paralel", "WA_P_saved_photos"), R.id.gridview, "a_beat.jpg,b.jpg", "a_beat.jpg");
    }
}
