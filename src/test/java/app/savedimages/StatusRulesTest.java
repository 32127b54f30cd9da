/*
 * Checks three rules of the status screen on the Robolectric device: which files each tab lists,
 * that a status already in the saved folder is not written again, and that a granted folder other
 * than the statuses folder is refused. Each test starts from StatusDevice.setUp and the three
 * statuses written in setUp. The first two tests then go through openGranted. Grids are read
 * through StatusDevice.grid, which waits for the first cells, and file names come back out of the
 * adapters' document Uris through StatusDevice.name.
 */
package app.savedimages;

import static app.statussaver.StatusDevice.WA_STATUSES;
import static app.statussaver.StatusDevice.await;
import static app.statussaver.StatusDevice.grid;
import static app.statussaver.StatusDevice.image;
import static app.statussaver.StatusDevice.name;
import static app.statussaver.StatusDevice.savedFolder;
import static app.statussaver.StatusDevice.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.DocumentsContract;
import androidx.recyclerview.widget.RecyclerView;
import app.model.VideoItem;
import app.statussaver.StatusDevice;
import app.statussaver.StatusImageAdapter;
import app.statussaver.StatusVideoAdapter;
import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.R;
import com.download.whatstatus.Tablayout.Tablayouts1;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The rules under the WhatsApp status lists: the folder grant, which files each page lists, the "already saved" check. */
@RunWith(RobolectricTestRunner.class)
public class StatusRulesTest {
    static final String IMAGE = "4f0c2a81d7e6b3950a1c8e2f7d6b4a31.jpg";
    static final String OTHER_IMAGE = "9b2e7d41c0a5f8e3d6b1a7c4e2f9d0b8.jpg";
    static final String VIDEO = "e1d2c3b4a5968778695a4b3c2d1e0f9a.mp4";
    Tablayouts1 screen;

    @Before
    public void setUp() throws Exception {
        StatusDevice.setUp("com.whatsapp");
        // Two images of opposite shape, 12x6 and 6x12, so the width of a saved copy shows which
        // one it came from.
        image(WA_STATUSES, IMAGE, 12, 6, 1_600_000_000_000L);
        image(WA_STATUSES, OTHER_IMAGE, 6, 12, 1_610_000_000_000L);
        video(WA_STATUSES, VIDEO, 1_620_000_000_000L);
    }

    /**
     * Reduces items to file names and sorts them, so the assertions do not depend on the adapter's
     * order; IMAGE sorts before OTHER_IMAGE because it starts with 4, not 9.
     */
    static List<String> names(List<VideoItem> items) {
        return items.stream().map(item -> name(WA_STATUSES, item.path)).sorted().collect(Collectors.toList());
    }

    /** Images are the ".jpg" files only, videos the ".mp4" files only; WhatsApp's .nomedia and other types are left out. */
    @Test
    public void pagesListOnlyTheirOwnFileTypes() throws Exception {
        // These extra files are newer than all three statuses; the .png and .jpeg ones hold JPEG
        // data, so only the name ending keeps them out.
        image(WA_STATUSES, "5a5a5a5a5a5a5a5a5a5a5a5a5a5a5a5a.png", 8, 8, 1_630_000_000_000L);
        image(WA_STATUSES, "6b6b6b6b6b6b6b6b6b6b6b6b6b6b6b6b.jpeg", 8, 8, 1_630_000_000_000L);
        video(WA_STATUSES, "7c7c7c7c7c7c7c7c7c7c7c7c7c7c7c7c.gif", 1_630_000_000_000L);
        video(WA_STATUSES, ".nomedia", 1_630_000_000_000L);
        screen = StatusDevice.openGranted(Tablayouts1.class, "Wtsap_data", "Wtsap", "WA_re_photos", "WA_re_photos");
        RecyclerView images = grid(screen, R.id.recyclerview_wa_image);
        assertEquals(List.of(IMAGE, OTHER_IMAGE), names(((StatusImageAdapter) images.getAdapter()).items));
        // The video grid can be found only after its tab is selected, because grid() skips views
        // that are not shown.
        screen.tabLayout.getTabAt(1).select();
        RecyclerView videos = grid(screen, R.id.recyclerview_wa_video);
        assertEquals(List.of(VIDEO), names(((StatusVideoAdapter) videos.getAdapter()).items));
    }

    /**
     * The cell must be bound: findViewHolderForAdapterPosition returns null for a position that
     * has no view.
     */
    static void save(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.save).performClick();
    }

    /**
     * A status is saved as a picture of that status, named after it; one whose name is already in the saved
     * folder is not written again ("Already saved"); the check does not stop a different status after it,
     * and videos follow the same rule.
     */
    @Test
    public void aStatusIsSavedOnlyOnce() throws Exception {
        screen = StatusDevice.openGranted(Tablayouts1.class, "Wtsap_data", "Wtsap", "WA_re_photos", "WA_re_photos");
        File folder = savedFolder("StatusSaver_whtsap");
        RecyclerView images = grid(screen, R.id.recyclerview_wa_image);
        save(images, 0);
        // list() is null until the app creates the saved folder.
        await(() -> folder.list() != null && folder.list().length == 1);
        String status = name(WA_STATUSES, ((StatusImageAdapter) images.getAdapter()).getItem(0).path);
        File saved = folder.listFiles()[0];
        // The copy is named with the status's first 30 characters, a dash, digits and .jpg; for
        // IMAGE that is 4f0c2a81d7e6b3950a1c8e2f7d6b4a followed by something like -123.jpg.
        assertTrue(saved.getName(), saved.getName().matches(status.substring(0, 30) + "-\\d+\\.jpg"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        // Position 0 may hold either image, so the expected width follows the status actually
        // saved: 12 for IMAGE, 6 for OTHER_IMAGE.
        assertEquals(status.equals(IMAGE) ? 12 : 6, bounds.outWidth);
        save(images, 0);
        // The repeat writes nothing: the count below goes from one straight to two.
        await(() -> "Already saved".equals(ShadowToast.getTextOfLatestToast()));
        save(images, 1);
        await(() -> folder.list().length == 2);
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());

        screen.tabLayout.getTabAt(1).select();
        RecyclerView videos = grid(screen, R.id.recyclerview_wa_video);
        save(videos, 0);
        // Video saves are checked without waiting; the toast is already there when performClick
        // returns.
        assertEquals("Video saved", ShadowToast.getTextOfLatestToast());
        save(videos, 0);
        assertEquals("Already saved", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // Two images and one video, the repeated video save having added none; the main looper is
        // idled first so queued work has run before counting.
        assertEquals(3, folder.list().length);
    }

    /** The picker opens at the statuses folder; any other folder the user picks is refused and nothing is listed. */
    @Test
    public void aFolderOtherThanTheStatusesIsRefused() throws Exception {
        // Built without openGranted, so the screen starts with no folder grant and shows the grant
        // dialog.
        Tablayouts1 first = Robolectric.buildActivity(Tablayouts1.class,
                new Intent(StatusDevice.app(), Tablayouts1.class).putExtra("Wtsap_data", "Wtsap")).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.grantbtn).performClick();
        Intent picker = StatusDevice.pickFolder(first, "primary:Download");
        assertEquals("primary:" + WA_STATUSES,
                DocumentsContract.getDocumentId(picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.class)));
        assertEquals("wrong path", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ImageListFragment page = (ImageListFragment) first.getSupportFragmentManager().getFragments().get(0);
        assertEquals(0, page.mediaList.size());
        // Drains every started activity; implicit ones such as the picker have no component, and
        // none may be ActivityMain, which a good grant goes through in openGranted.
        for (Intent started; (started = shadowOf(StatusDevice.app()).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null || !started.getComponent().getClassName().equals(ActivityMain.class.getName()));
        }
    }
}
