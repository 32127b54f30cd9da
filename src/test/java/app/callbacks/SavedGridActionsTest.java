/*
 * Robolectric tests of the tile buttons on the all-saved screen; the SavedFolders rule lays down
 * the files and removes them after each test. Delete is followed through its confirmation dialog
 * to the file on disk and the reloaded grid. Share is followed through the chooser Intent and a
 * content-resolver query on the URI it carries.
 */
package app.callbacks;

import static app.savedimages.SavedFolders.BUSINESS;
import static app.savedimages.SavedFolders.WHTSAP;
import static app.savedimages.SavedFolders.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.GridView;
import androidx.appcompat.app.AlertDialog;
import app.savedimages.SavedFolders;
import app.savedimages.SavedGridsTest;
import com.download.whatstatus.R;
import com.download.whatstatus.Tablayout.Tablayouts5;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The buttons of a saved grid's tiles: delete, share. */
@RunWith(RobolectricTestRunner.class)
public class SavedGridActionsTest {
    @Rule
    public final SavedFolders folders = new SavedFolders();

    @Test
    public void deleteOnASavedTileRemovesTheFileAndRefreshesTheGrid() throws Exception {
        folders.image(WHTSAP, "a.jpg");
        File b = folders.image(BUSINESS, "b.jpg");
        Tablayouts5 screen = SavedGridsTest.allSaved("Wtsap_data_savedall_img");
        GridView grid = screen.findViewById(R.id.gridview);

        // Tile 1 is b.jpg, since the all-saved grid lists the WHTSAP folder before BUSINESS. The
        // confirmation dialog shows only after the looper runs, hence the settle.
        grid.getChildAt(1).findViewById(R.id.delete).performClick();
        SavedFolders.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        // A second settle lets the deletion and the grid reload finish before the checks.
        SavedFolders.settle();
        assertFalse(b.exists());
        assertFalse(dialog.isShowing());
        // The grid is found again and read through its current adapter, so the check sees the list
        // after the reload.
        assertEquals("a.jpg", names(screen.findViewById(R.id.gridview)));
    }

    @Test
    public void shareOnASavedTileSendsTheFileThroughTheProvider() throws Exception {
        File v = folders.video(WHTSAP, "v.mp4");
        Tablayouts5 screen = SavedGridsTest.allSaved("Wtsap_data_savedall_video");
        // gridview1 is the video grid; with one video saved, its only tile is index 0.
        GridView grid = screen.findViewById(R.id.gridview1);

        grid.getChildAt(0).findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send Intent itself travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.download.whatstatus.provider", uri.getAuthority());
        // Querying the content URI checks that the provider maps it back to the same file: display
        // name and byte length must match what the rule wrote.
        try (Cursor file = screen.getContentResolver().query(uri, null, null, null, null)) {
            file.moveToFirst();
            assertEquals("v.mp4", file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(v.length(), file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }
}
