/*
 * Robolectric tests of the WhatsApp status image grid on Tablayouts1, run against a simulated
 * device from StatusDevice. setUp installs the "com.whatsapp" package and writes two status images
 * of different sizes and times. Each test opens the granted screen, finds the RecyclerView, clicks
 * a button in one cell, and reads the resulting intent with nextStarted. width() decodes the
 * shared bytes so the test can tell which of the two images was actually sent.
 */
package app.statussaver;

import static app.statussaver.StatusDevice.WA_STATUSES;
import static app.statussaver.StatusDevice.app;
import static app.statussaver.StatusDevice.await;
import static app.statussaver.StatusDevice.grid;
import static app.statussaver.StatusDevice.image;
import static app.statussaver.StatusDevice.name;
import static app.statussaver.StatusDevice.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.download.whatstatus.R;
import com.download.whatstatus.Tablayout.Tablayouts1;
import java.io.ByteArrayOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The WhatsApp status image grid (Tablayouts1, first page) on the folder the user granted: thumbnails, share, repost. */
@RunWith(RobolectricTestRunner.class)
public class StatusGridTest {
    /**
     * These names only identify the files. The sizes given in setUp let width() tell the two
     * apart.
     */
    static final String WIDE = "4f0c2a81d7e6b3950a1c8e2f7d6b4a31.jpg";
    static final String TALL = "9b2e7d41c0a5f8e3d6b1a7c4e2f9d0b8.jpg";

    @Before
    public void setUp() throws Exception {
        StatusDevice.setUp("com.whatsapp");
        // Arguments: folder, name, width, height and modification time. TALL is newer (1.7e12
        // against 1.6e12).
        image(WA_STATUSES, WIDE, 12, 6, 1_600_000_000_000L);
        image(WA_STATUSES, TALL, 6, 12, 1_700_000_000_000L);
    }

    static RecyclerView whatsAppImages() throws Exception {
        // The "WA_re_photos" extra selects the status page, as opposed to the saved pages.
        Tablayouts1 screen = StatusDevice.openGranted(Tablayouts1.class, "Wtsap_data", "Wtsap", "WA_re_photos", "WA_re_photos");
        return grid(screen, R.id.recyclerview_wa_image);
    }

    /** The width of the picture in a JPEG: the wide status is 12, the tall one 6. */
    static int width(byte[] jpeg) {
        // With inJustDecodeBounds set, decodeByteArray reads only the JPEG header and allocates no
        // pixels, yet still fills outWidth. On bytes it cannot decode, outWidth is -1, which
        // matches neither 12 nor 6.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, bounds);
        return bounds.outWidth;
    }

    static String status(RecyclerView grid, int position) {
        // Maps the adapter item's path back to a plain file name inside WA_STATUSES, so tests can
        // compare it with WIDE or TALL.
        return name(WA_STATUSES, ((StatusImageAdapter) grid.getAdapter()).getItem(position).path);
    }

    @Test
    public void imagePageShowsAThumbnailInEachCell() throws Exception {
        RecyclerView grid = whatsAppImages();
        for (int i = 0; i < 2; i++) {
            ImageView thumbnail = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imageview);
            // await polls until the cell holds a bitmap, so a thumbnail that is set after the grid
            // appears still passes.
            await(() -> thumbnail.getDrawable() instanceof BitmapDrawable);
        }
    }

    /** The image reaches the chooser through the media store, as the app shares on API 30 and above. */
    @Test
    public void shareOpensAChooserWithTheStatusImage() throws Exception {
        RecyclerView grid = whatsAppImages();
        // The first image put into the (host's) media store in this test; the host keeps what is written there.
        Uri mediaUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        ByteArrayOutputStream shared = new ByteArrayOutputStream();
        // Registering the stream captures every byte the app writes to mediaUri, which lets the
        // test inspect the shared image.
        shadowOf(app().getContentResolver()).registerOutputStream(mediaUri, shared);
        // The name is read before the click because cell order is decided by the adapter. The
        // expected width then follows from it: WIDE gives 12, TALL gives 6.
        String status = status(grid, 0);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.share).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(mediaUri, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        assertEquals(status.equals(WIDE) ? 12 : 6, width(shared.toByteArray()));
    }

    @Test
    public void repostAsksThenSendsTheStatusToWhatsApp() throws Exception {
        RecyclerView grid = whatsAppImages();
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rep).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to repost this status on WhatsApp?", ((TextView) dialog.findViewById(R.id.textView20)).getText().toString());
        dialog.findViewById(R.id.yes).performClick();
        // The repost is wrapped in a chooser. Its inner intent must be a SEND addressed to the
        // WhatsApp package.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    /** A video status is reposted as the video itself, not as a picture of one frame. */
    @Test
    public void repostSendsAVideoStatusAsTheVideo() throws Exception {
        // A single video with its own time, so the video grid has exactly one cell.
        StatusDevice.video(WA_STATUSES, "e1d2c3b4a5968778695a4b3c2d1e0f9a.mp4", 1_650_000_000_000L);
        Tablayouts1 screen = StatusDevice.openGranted(Tablayouts1.class, "Wtsap_data", "Wtsap", "WA_re_photos", "WA_re_photos");
        // Tab 1 holds the video grid. Selecting it creates the RecyclerView that grid() looks up.
        screen.tabLayout.getTabAt(1).select();
        RecyclerView grid = grid(screen, R.id.recyclerview_wa_video);
        String video = ((StatusVideoAdapter) grid.getAdapter()).items.get(0).path;
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rep).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Unlike the image repost, the video SEND is itself the started intent, with no chooser
        // around it.
        Intent send = nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        // The stream must be the adapter item's path as stored, parsed as a URI, not a new image
        // made from one frame.
        assertEquals(Uri.parse(video), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }
}
