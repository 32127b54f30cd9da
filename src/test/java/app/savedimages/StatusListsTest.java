/*
 * Robolectric tests of the other status grids over a granted folder, built on StatusDevice
 * helpers. setUp takes package names, image and video write statuses with set times, openGranted
 * opens a screen with its extras, and await polls until a condition holds. They check which folder
 * each grid reads and that saving from a row or from the viewer writes into the right saved
 * folder. They also check that each cell matches the status its tap opens, and that pull to
 * refresh finds files added after an empty load. pull drives a real touch drag and then calls the
 * refresh listener by reflection.
 */
package app.savedimages;

import static app.statussaver.StatusDevice.WAB_STATUSES;
import static app.statussaver.StatusDevice.WA_STATUSES;
import static app.statussaver.StatusDevice.await;
import static app.statussaver.StatusDevice.grid;
import static app.statussaver.StatusDevice.image;
import static app.statussaver.StatusDevice.name;
import static app.statussaver.StatusDevice.nextStarted;
import static app.statussaver.StatusDevice.savedFolder;
import static app.statussaver.StatusDevice.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.statussaver.StatusAdapter;
import app.statussaver.StatusDevice;
import com.download.whatstatus.Activity.ImageViewer;
import com.download.whatstatus.R;
import com.download.whatstatus.Tablayout.Tablayouts1;
import com.download.whatstatus.Tablayout.Tablayouts2;
import com.download.whatstatus.Tablayout.Tablayouts3;
import com.download.whatstatus.Tablayout.Tablayouts4;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The other status lists on a granted folder: the WhatsApp Business and Parallel Space grids. */
@RunWith(RobolectricTestRunner.class)
public class StatusListsTest {

    @Test
    public void businessGridListsItsOwnGrantedFolderAndMarksASavedRow() throws Exception {
        // Only the w4b package is given, and a status also goes into WA_STATUSES; the Business
        // grid must ignore that one and show one row.
        StatusDevice.setUp("com.whatsapp.w4b");
        image(WAB_STATUSES, "0a9b8c7d6e5f4a3b2c1d0e9f8a7b6c5d.jpg", 8, 8, 1_600_000_000_000L);
        image(WA_STATUSES, "4f0c2a81d7e6b3950a1c8e2f7d6b4a31.jpg", 8, 8, 1_600_000_000_000L);
        Tablayouts2 screen = StatusDevice.openGranted(Tablayouts2.class,
                "Wtsap_data_business", "Wtsap_business", "WAB_re_photos", "WAB_re_photos");
        RecyclerView grid = grid(screen, R.id.recyclerview_wa_image);
        StatusAdapter adapter = (StatusAdapter) grid.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // statusFiles is static on StatusAdapter, so it holds what the grid listed on its latest
        // load.
        assertEquals("0a9b8c7d6e5f4a3b2c1d0e9f8a7b6c5d.jpg", name(WAB_STATUSES, StatusAdapter.statusFiles.get(0).path));
        View row = grid.findViewHolderForAdapterPosition(0).itemView;
        ImageView thumbnail = row.findViewById(R.id.imageview);
        // The save is tapped only after the thumbnail has finished loading.
        await(() -> thumbnail.getDrawable() instanceof BitmapDrawable);
        // This grid's rows show when their status was saved.
        row.findViewById(R.id.save).performClick();
        TextView saveLabel = row.findViewById(R.id.tv1);
        // The row's label turns to "Saved", and exactly one file lands in the Business saved
        // folder.
        await(() -> "Saved".contentEquals(saveLabel.getText()));
        assertEquals(1, savedFolder("StatusSaver_businuess").list().length);
    }

    /** A Business status saved from the viewer lands in the folder the saved lists read. */
    @Test
    public void businessViewerSavesIntoTheBusinessSavedFolder() throws Exception {
        StatusDevice.setUp("com.whatsapp.w4b");
        image(WAB_STATUSES, "0a9b8c7d6e5f4a3b2c1d0e9f8a7b6c5d.jpg", 8, 8, 1_600_000_000_000L);
        Tablayouts2 screen = StatusDevice.openGranted(Tablayouts2.class,
                "Wtsap_data_business", "Wtsap_business", "WAB_re_photos", "WAB_re_photos");
        grid(screen, R.id.recyclerview_wa_image).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.imageview).performClick();
        // The tap only starts an Intent; Robolectric does not launch the viewer, so the test
        // builds it from that Intent and makes it visible.
        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, nextStarted()).setup().visible().get();
        // currentPath is filled asynchronously, so the test waits for it to name the tapped status
        // before saving.
        await(() -> viewer.currentPath.endsWith("0a9b8c7d6e5f4a3b2c1d0e9f8a7b6c5d.jpg"));
        viewer.findViewById(R.id.save).performClick();
        File folder = savedFolder("StatusSaver_businuess");
        // Saving is asynchronous too. The folder may not exist until the first file is written,
        // and list() is null for a missing folder, so that is checked first.
        await(() -> folder.list() != null && folder.list().length == 1);
    }

    /** What a cell's thumbnail shows: the model of its Glide request. */
    static String shown(RecyclerView grid, int position) {
        View thumbnail = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageview);
        // Glide keeps its request on the view under glide_custom_view_target_tag; its text
        // includes "[model=" followed by the loaded path and a comma.
        return String.valueOf(thumbnail.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    /** Each status shows in one cell, and a tap opens the status that cell shows. */
    @Test
    public void parallelSpaceGridShowsEachStatusOnceAndOpensTheOneTapped() throws Exception {
        // The clone package and the main package are both given, and the statuses sit under
        // parallel_intl/0.
        StatusDevice.setUp("com.lbe.parallel.intl", "com.whatsapp");
        String folder = "parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
        image(folder, "0a9b8c7d6e5f4a3b2c1d0e9f8a7b6c5d.jpg", 8, 8, 1_600_000_000_000L);
        image(folder, "1b2c3d4e5f6a7b8c9d0e1f2a3b4c5d6e.jpg", 8, 8, 1_610_000_000_000L);
        Tablayouts3 screen = StatusDevice.openGranted(Tablayouts3.class, "Wtsap_paralel", "Wtsap_paralel");
        RecyclerView grid = grid(screen, R.id.recyclerview_wa_image);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The != works as an exclusive or: exactly one cell shows the first status, so no status
        // appears twice. On failure the message prints both models.
        assertTrue(shown(grid, 0) + " / " + shown(grid, 1), shown(grid, 0).contains("0a9b8c7d") != shown(grid, 1).contains("0a9b8c7d"));
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageview).performClick();
        // The pos extra of the opened Intent must be exactly the model cell 1 shows, ending where
        // the tag's comma follows.
        assertTrue(shown(grid, 1).contains("[model=" + nextStarted().getStringExtra("pos") + ","));
    }

    /** The Parallel Space Business grid saves a status whose name is shorter than the 30 characters its key takes. */
    @Test
    public void parallelSpaceBusinessGridSavesAShortNamedStatus() throws Exception {
        StatusDevice.setUp("com.lbe.parallel.intl", "com.whatsapp.w4b");
        // short.jpg has 9 characters, fewer than the 30 the key takes, so saving must not depend
        // on a longer name.
        image("parallel_intl/0/" + WAB_STATUSES, "short.jpg", 8, 8, 1_600_000_000_000L);
        Tablayouts4 screen = StatusDevice.openGranted(Tablayouts4.class, "Whatsapp_paralel_business", "Whatsapp_paralel_business");
        grid(screen, R.id.recyclerview_wa_image).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.save).performClick();
        File folder = savedFolder("StatusSaver_businuess_paralel");
        await(() -> folder.list() != null && folder.list().length == 1);
        // The saved name keeps the original name and adds a suffix after a hyphen.
        assertTrue(folder.list()[0], folder.list()[0].startsWith("short.jpg-"));
    }

    /**
     * The user's pull down, as touch events, on the shown refresh layout with this id: it starts refreshing. The end
     * of its spinner's animation then runs the listener; Robolectric draws no frame that ends it, so the test does.
     */
    static void pull(Activity screen, int id) throws Exception {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) StatusDevice.shown(screen.getWindow().getDecorView(), id);
        // All events share one timestamp; only the y coordinate moves.
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // The moves go y = 10, 100, ..., 1000 in 90-pixel steps, a 990-pixel drag, long enough for
        // the layout to report refreshing as asserted next.
        for (int y = 10; y <= 1000; y += 90) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 1000, 0));
        assertTrue(layout.isRefreshing());
        // mListener is the library's private field for the listener, so the test depends on that
        // field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** In each status grid a status that arrives after an empty first load shows on a pull to refresh. */
    @Test
    public void aStatusAddedAfterAnEmptyLoadShowsOnRefresh() throws Exception {
        // All three packages are given, so each of the four screens below finds its package
        // present.
        StatusDevice.setUp("com.whatsapp", "com.whatsapp.w4b", "com.lbe.parallel.intl");
        Object[][] screens = {
                {Tablayouts1.class, WA_STATUSES, new String[] {"Wtsap_data", "Wtsap"}},
                {Tablayouts2.class, WAB_STATUSES, new String[] {"Wtsap_data_business", "Wtsap_business"}},
                {Tablayouts3.class, "parallel_intl/0/" + WA_STATUSES, new String[] {"Wtsap_paralel", "Wtsap_paralel"}},
                {Tablayouts4.class, "parallel_intl/0/" + WAB_STATUSES, new String[] {"Whatsapp_paralel_business", "Whatsapp_paralel_business"}}};
        for (Object[] row : screens) {
            String folder = (String) row[1];
            // The status folder is prepared before the screen opens, so the first load finds it
            // empty.
            StatusDevice.folder(folder);
            Activity screen = StatusDevice.openGranted((Class<Activity>) row[0], (String[]) row[2]);
            // The status is written only after the screen has loaded, so only a refresh can find
            // it.
            image(folder, "0a9b8c7d6e5f4a3b2c1d0e9f8a7b6c5d.jpg", 8, 8, 1_600_000_000_000L);
            // Pulling R.id.ref refreshes the image tab, and the image grid must then hold the new
            // status.
            pull(screen, R.id.ref);
            assertEquals(row[0].toString(), 1, grid(screen, R.id.recyclerview_wa_image).getAdapter().getItemCount());
            ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
            // The video tab's refresh layout is shown only once the tab switch has taken effect,
            // so the test waits for it.
            await(() -> StatusDevice.shown(screen.getWindow().getDecorView(), R.id.ref_wa_video) != null);
            // This video is written after the image refresh, so it can appear only through the
            // video tab's own pull.
            video(folder, "e1d2c3b4a5968778695a4b3c2d1e0f9a.mp4", 1_650_000_000_000L);
            pull(screen, R.id.ref_wa_video);
            assertEquals(row[0].toString(), 1, grid(screen, R.id.recyclerview_wa_video).getAdapter().getItemCount());
        }
    }
}
