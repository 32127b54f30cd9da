/*
 * Checks the full-screen viewers reached by tapping a grid cell: the image viewer and the video
 * player show the status at position 1, Save writes it into the saved folder, and Delete removes
 * it from the statuses folder and from the grid. setUp writes two images and two videos and opens
 * the granted screen, so every test starts on the image page. Viewers are built by hand from the
 * intent the grid started, since Robolectric does not launch started activities. The grid screen
 * is paused and resumed through StatusDevice.opened around them.
 */
package app.statussaver;

import static app.statussaver.StatusDevice.WA_STATUSES;
import static app.statussaver.StatusDevice.await;
import static app.statussaver.StatusDevice.grid;
import static app.statussaver.StatusDevice.image;
import static app.statussaver.StatusDevice.name;
import static app.statussaver.StatusDevice.nextStarted;
import static app.statussaver.StatusDevice.savedFolder;
import static app.statussaver.StatusDevice.video;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.download.whatstatus.Activity.ImageViewer;
import com.download.whatstatus.Activity.VideoPlayer;
import com.download.whatstatus.R;
import com.download.whatstatus.SavedViewersTest;
import com.download.whatstatus.Tablayout.Tablayouts1;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The full-screen viewers opened from a grid tap show the tapped status, and their Save writes it. */
@RunWith(RobolectricTestRunner.class)
public class StatusViewerTest {
    Tablayouts1 screen;

    @Before
    public void setUp() throws Exception {
        StatusDevice.setUp("com.whatsapp");
        // The 4f0c image is 12 wide and the other 6 wide, which the save check below relies on.
        image(WA_STATUSES, "4f0c2a81d7e6b3950a1c8e2f7d6b4a31.jpg", 12, 6, 1_600_000_000_000L);
        image(WA_STATUSES, "9b2e7d41c0a5f8e3d6b1a7c4e2f9d0b8.jpg", 6, 12, 1_700_000_000_000L);
        video(WA_STATUSES, "e1d2c3b4a5968778695a4b3c2d1e0f9a.mp4", 1_650_000_000_000L);
        video(WA_STATUSES, "7c6b5a49382716059f8e7d6c5b4a3928.mp4", 1_640_000_000_000L);
        screen = StatusDevice.openGranted(Tablayouts1.class, "Wtsap_data", "Wtsap", "WA_re_photos", "WA_re_photos");
    }

    @Test
    public void imageViewerShowsTheTappedStatusAndSavesIt() throws Exception {
        RecyclerView grid = grid(screen, R.id.recyclerview_wa_image);
        // Position 1 is used, so the viewer must open at the tapped index and not at the first.
        String tapped = ((StatusImageAdapter) grid.getAdapter()).getItem(1).path;
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageview).performClick();
        Intent open = nextStarted();
        assertEquals(ImageViewer.class.getName(), open.getComponent().getClassName());
        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, open).setup().visible().get();
        // Awaited, not read at once: currentPath reaches the tapped path only after the viewer has
        // run on the looper.
        await(() -> tapped.equals(viewer.currentPath));
        assertTrue(viewer.getSupportActionBar().getTitle().toString().endsWith(name(WA_STATUSES, tapped)));
        ImageView page = (ImageView) viewer.viewPager.getChildAt(0);
        // The pager's first child is awaited until its image holds a loaded bitmap.
        await(() -> page.getDrawable() instanceof BitmapDrawable);

        viewer.findViewById(R.id.save).performClick();
        File folder = savedFolder("StatusSaver_whtsap");
        await(() -> folder.list() != null && folder.list().length == 1);
        File saved = folder.listFiles()[0];
        // Image copies are named with the status's first 30 characters and a dash.
        assertTrue(saved.getName(), saved.getName().startsWith(name(WA_STATUSES, tapped).substring(0, 30) + "-"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        // The 4f0c image is the 12-wide one, so the width shows the saved copy is the tapped
        // status.
        assertEquals(name(WA_STATUSES, tapped).startsWith("4f0c") ? 12 : 6, bounds.outWidth);
    }

    @Test
    public void videoPlayerPlaysTheTappedStatusAndSavesIt() throws Exception {
        screen.tabLayout.getTabAt(1).select();
        RecyclerView grid = grid(screen, R.id.recyclerview_wa_video);
        String tapped = ((StatusVideoAdapter) grid.getAdapter()).items.get(1).path;
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageview).performClick();
        Intent open = nextStarted();
        assertEquals(VideoPlayer.class.getName(), open.getComponent().getClassName());
        ActivityController<VideoPlayer> player = Robolectric.buildActivity(VideoPlayer.class, open).setup();
        try {
            // Unlike the image viewer, the player is checked without waiting; currentPath is set
            // by the time setup returns.
            assertEquals(tapped, player.get().currentPath);
            assertTrue(player.get().getSupportActionBar().getTitle().toString().endsWith(name(WA_STATUSES, tapped)));

            player.get().findViewById(R.id.save).performClick();
            // The video save is done when the click returns: the folder is listed at once and
            // holds exactly this copy.
            File[] saved = savedFolder("StatusSaver_whtsap").listFiles();
            assertEquals(1, saved.length);
            // Video copies use an underscore after the 30 characters, where images use a dash.
            assertTrue(saved[0].getName(), saved[0].getName().startsWith(name(WA_STATUSES, tapped).substring(0, 30) + "_"));
            // Byte for byte equal; video() wrote each name into its file, so a copy of the other
            // video would differ.
            assertArrayEquals(Files.readAllBytes(new File(StatusDevice.folder(WA_STATUSES), name(WA_STATUSES, tapped)).toPath()),
                    Files.readAllBytes(saved[0].toPath()));
            // onResume started the video: the first tap pauses it, the second plays it and starts the seek bar's loop.
            player.get().findViewById(R.id.btnplay).performClick();
            player.get().findViewById(R.id.btnplay).performClick();
            player.get().onBackPressed();
        } finally {
            // Runs even when an assertion fails, so the player is torn down before the test ends.
            player.pause().stop().destroy();
        }
        // The loop's next steps come after the player has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Delete in the image viewer and in the video player removes the shown status from its folder, answers
     * RESULT_OK and closes; back on the grid the status is gone.
     */
    @Test
    public void viewersDeleteTheShownStatus() throws Exception {
        RecyclerView images = grid(screen, R.id.recyclerview_wa_image);
        String image = ((StatusImageAdapter) images.getAdapter()).getItem(1).path;
        images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageview).performClick();
        // The grid screen is paused while the viewer is open and resumed after, as the system
        // would; the grid is checked only after the resume.
        StatusDevice.opened.pause();
        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, nextStarted()).setup().visible().get();
        await(() -> image.equals(viewer.currentPath));
        viewer.findViewById(R.id.delete).performClick();
        SavedViewersTest.confirm(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(StatusDevice.folder(WA_STATUSES), name(WA_STATUSES, image)).exists());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertTrue(viewer.isFinishing());
        StatusDevice.opened.resume();
        // The refresh may come after resume, so the count is awaited: two images before, one
        // after.
        await(() -> images.getAdapter().getItemCount() == 1);
        assertFalse(image.equals(((StatusImageAdapter) images.getAdapter()).getItem(0).path));

        screen.tabLayout.getTabAt(1).select();
        RecyclerView videos = grid(screen, R.id.recyclerview_wa_video);
        String video = ((StatusVideoAdapter) videos.getAdapter()).items.get(1).path;
        videos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageview).performClick();
        StatusDevice.opened.pause();
        ActivityController<VideoPlayer> player = Robolectric.buildActivity(VideoPlayer.class, nextStarted()).setup();
        try {
            assertEquals(video, player.get().currentPath);
            // videodownload is called directly with a null view; the checks after it expect the
            // file deleted, RESULT_OK and the player finishing.
            player.get().videodownload(null);
            assertFalse(new File(StatusDevice.folder(WA_STATUSES), name(WA_STATUSES, video)).exists());
            assertEquals(Activity.RESULT_OK, shadowOf(player.get()).getResultCode());
            // Awaited here, while the image viewer was already finishing once the dialog was
            // answered.
            await(() -> player.get().isFinishing());
        } finally {
            player.pause().stop().destroy();
        }
        StatusDevice.opened.resume();
        await(() -> videos.getAdapter().getItemCount() == 1);
        assertFalse(video.equals(((StatusVideoAdapter) videos.getAdapter()).items.get(0).path));
    }
}
