/*
 * Robolectric tests of the saved image and video viewers, WhtsapImages and VideosList. open() is
 * the shared entry point, also used by SavedRulesTest: it taps a view inside a grid tile, takes
 * the started-for-result intent, checks its target class and builds that activity from it. confirm
 * presses an AlertDialog button and settles, and editText finds the rename field. Results go back
 * to the grid through receiveResult with the viewer's own intent, which is how the grid's pending
 * request is matched.
 */
package com.download.whatstatus;

import static app.savedimages.SavedFolders.BUSINESS;
import static app.savedimages.SavedFolders.WHTSAP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import androidx.appcompat.app.AlertDialog;
import app.savedimages.SavedFolders;
import app.savedimages.SavedGridsTest;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.Activity.WhtsapImages;
import com.download.whatstatus.Tablayout.Tablayouts1;
import com.download.whatstatus.Tablayout.Tablayouts2;
import com.download.whatstatus.Tablayout.Tablayouts3;
import com.download.whatstatus.Tablayout.Tablayouts4;
import com.download.whatstatus.Tablayout.Tablayouts5;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The saved viewers: a tapped saved image or video opens in its viewer, which deletes it (answering RESULT_OK, on
 * which the grid drops the tile) and renames it.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedViewersTest {
    /**
     * The rule writes each test's files into the saved folders that the screens read.
     */
    @Rule
    public final SavedFolders folders = new SavedFolders();

    /** Taps a view of the grid's tile; returns the screen that tap asked for, built and shown. */
    public static <T extends Activity> T open(Activity host, int gridId, int tile, int viewId, Class<T> type) {
        // tile is an index among the grid's child views, and viewId is the view inside that tile
        // to tap.
        GridView grid = host.findViewById(gridId);
        grid.getChildAt(tile).findViewById(viewId).performClick();
        SavedFolders.settle();
        // Taking the next started-for-result request both reads the intent and consumes it. The
        // class check makes a tap that opened a different screen fail here.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        // The viewer is built from the grid's own intent, so whatever extras the grid added reach
        // it unchanged.
        T screen = Robolectric.buildActivity(type, request.intent).setup().get();
        SavedFolders.settle();
        return screen;
    }

    /** Clicks a button of the shown AlertDialog. */
    public static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Settling after the click lets the dialog's action, such as a delete or rename, finish
        // before the caller asserts.
        SavedFolders.settle();
    }

    @Test
    public void savedImageOpensInTheViewerWhichDeletesIt() throws Exception {
        folders.image(WHTSAP, "a.jpg");
        File b = folders.image(BUSINESS, "b.jpg");
        Tablayouts5 grid = SavedGridsTest.allSaved("Wtsap_data_savedall_img");

        // On the all-saved page WHTSAP's a.jpg comes first, so tile 1 is BUSINESS's b.jpg. The
        // pager must open on page 1.
        WhtsapImages viewer = open(grid, R.id.gridview, 1, R.id.imageview, WhtsapImages.class);
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals("b.jpg", viewer.getSupportActionBar().getSubtitle());

        viewer.deleteButton.performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertFalse(b.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertTrue(viewer.isFinishing());
        // receiveResult finds the grid's pending request by the intent the grid started, which is
        // why the viewer's intent is passed. On RESULT_OK the grid drops b.jpg and only a.jpg
        // remains.
        shadowOf(grid).receiveResult(viewer.getIntent(), Activity.RESULT_OK, null);
        assertEquals("a.jpg", SavedFolders.names(grid.findViewById(R.id.gridview)));
    }

    @Test
    public void renameInTheViewerRenamesTheSavedImage() throws Exception {
        folders.image(WHTSAP, "a.jpg");
        File b = folders.image(WHTSAP, "b.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tablayouts1.class)
                .putExtra("Wtsap_data", "Wtsap").putExtra("WA_saved_photos", "WA_saved_photos");
        Tablayouts1 grid = Robolectric.buildActivity(Tablayouts1.class, intent).setup().get();
        SavedFolders.settle();
        WhtsapImages viewer = open(grid, R.id.gridview, 1, R.id.imageview, WhtsapImages.class);
        assertEquals("b.jpg", viewer.getSupportActionBar().getSubtitle());

        assertTrue(shadowOf(viewer).clickMenuItem(R.id.rename));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rename dialog's field is found by walking the dialog's view tree.
        editText(dialog.getWindow().getDecorView()).setText("holiday");
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertFalse(b.exists());
        // Typing "holiday" gives "holiday.jpg", so the viewer keeps the extension. delete()
        // returns true only if the file existed, so this one call both checks the rename and
        // removes the new file.
        assertTrue(new File(b.getParentFile(), "holiday.jpg").delete());
    }

    /** A viewer opened from a search result refuses a new name that another saved image has, and both stay. */
    @Test
    public void renameFromASearchResultKeepsAnImageOfThatName() throws Exception {
        File a = folders.image(WHTSAP, "a.jpg");
        File b = folders.image(WHTSAP, "b.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tablayouts1.class)
                .putExtra("Wtsap_data", "Wtsap").putExtra("WA_saved_photos", "WA_saved_photos");
        Tablayouts1 grid = Robolectric.buildActivity(Tablayouts1.class, intent).setup().get();
        SavedFolders.settle();
        // After the search, tile 0 is b.jpg, while in the full list it would be a.jpg. The viewer
        // therefore opens from the filtered list.
        SavedFolders.search(grid, "b");
        SavedFolders.waitFor(() -> SavedFolders.names(grid.findViewById(R.id.gridview)).equals("b.jpg"));
        WhtsapImages viewer = open(grid, R.id.gridview, 0, R.id.imageview, WhtsapImages.class);

        assertTrue(shadowOf(viewer).clickMenuItem(R.id.rename));
        // "a" collides with the existing a.jpg. Both files must remain, with neither overwritten
        // nor deleted.
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("a");
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.exists() && b.exists());
    }

    @Test
    public void savedVideoPlaysInTheViewerWhichDeletesIt() throws Exception {
        folders.video(WHTSAP, "v.mp4");
        File w = folders.video(BUSINESS, "w.mp4");
        Tablayouts5 grid = SavedGridsTest.allSaved("Wtsap_data_savedall_video");

        // v.mp4 in WHTSAP comes first, so tile 1 is BUSINESS's w.mp4. The player must load it as a
        // file URI.
        VideosList player = open(grid, R.id.gridview1, 1, R.id.videoviewimg, VideosList.class);
        assertEquals(Uri.fromFile(w).toString(), shadowOf(player.videoView).getVideoURIString());

        player.findViewById(R.id.delete).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertFalse(w.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
    }

    /**
     * The viewer's delete result (RESULT_OK) reaches a saved page that the system recreated while the viewer was
     * open (a rotation, or memory): the page drops the tile it opened.
     */
    @Test
    public void aDeleteResultReachesAScreenRecreatedWhileTheViewerWasOpen() throws Exception {
        // Every page's folder gets exactly two files. Dropping the deleted tile should therefore
        // leave a count of 1.
        folders.video(WHTSAP, "v.mp4");
        folders.video(WHTSAP, "w.mp4");
        folders.video(BUSINESS, "v.mp4");
        folders.video(BUSINESS, "w.mp4");
        folders.image("StatusSaver_paralel", "a.jpg");
        folders.image("StatusSaver_paralel", "b.jpg");
        folders.video("StatusSaver_paralel", "v.mp4");
        folders.video("StatusSaver_paralel", "w.mp4");
        folders.image("StatusSaver_businuess_paralel", "a.jpg");
        folders.image("StatusSaver_businuess_paralel", "b.jpg");
        // Each row holds the page activity, its page extra, the grid id, the view to tap and the
        // viewer class expected.
        Object[][] pages = {
                {Tablayouts1.class, "WA_saved_videos", R.id.gridview1, R.id.videoviewimg, VideosList.class},
                {Tablayouts2.class, "WAB_saved_videos", R.id.gridview1, R.id.videoviewimg, VideosList.class},
                {Tablayouts3.class, "WA_P_saved_photos", R.id.gridview, R.id.imageview, WhtsapImages.class},
                {Tablayouts3.class, "WA_P_saved_videos", R.id.gridview1, R.id.videoviewimg, VideosList.class},
                {Tablayouts4.class, "WAB_P_saved_photos", R.id.gridview, R.id.imageview, WhtsapImages.class}};
        for (Object[] page : pages) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), (Class<?>) page[0])
                    .putExtra("Wtsap_data", "Wtsap").putExtra((String) page[1], (String) page[1]);
            // The ActivityController is kept so recreate() can replace the activity; screen.get()
            // then returns the new instance.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity((Class<? extends Activity>) page[0], intent).setup();
            SavedFolders.settle();
            Activity viewer = open(screen.get(), (int) page[2], 0, (int) page[3], (Class<? extends Activity>) page[4]);
            // The page is recreated while the viewer is still open. The result is then delivered
            // to the new instance, which must still drop the tile it opened, going from 2 items to
            // 1.
            screen.recreate();
            SavedFolders.settle();
            shadowOf(screen.get()).receiveResult(viewer.getIntent(), Activity.RESULT_OK, null);
            assertEquals(page[1].toString(), 1, ((GridView) screen.get().findViewById((int) page[2])).getAdapter().getCount());
        }
    }

    /**
     * Depth-first search of the view tree, returning the first EditText found or null when there
     * is none. The instanceof test in the loop condition means a plain view has no children to
     * visit.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
