/*
 * A JUnit ExternalResource used once per test. It points Robolectric's external storage at ROOT,
 * resets the static launch counter, and writes image and video files under ROOT/Download/<folder>,
 * recording every file and directory it makes. after() deletes those recursively. The static
 * helpers run the main looper for the app's asynchronous work, read the file names a grid shows,
 * and type into the search box.
 */
package app.savedimages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import com.download.whatstatus.R;
import com.download.whatstatus.Activity.SplashActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The saved-status folders for the tests. The app names them both by the literal /storage/emulated/0 path and
 * through Environment, so external storage is pointed at /storage/emulated/0 and the tree is created there;
 * after each test it removes what was created. Tests hold it as a JUnit rule.
 */
public final class SavedFolders extends ExternalResource {
    public static final File ROOT = new File("/storage/emulated/0");
    public static final String WHTSAP = "StatusSaver_whtsap", BUSINESS = "StatusSaver_businuess";

    /**
     * Kept in creation order. The first entry may be the highest missing ancestor, and deleting it
     * takes the whole tree below it.
     */
    private final List<File> created = new ArrayList<>();

    @Override
    protected void before() {
        File top = new File(ROOT, "Download");
        // Walks up from ROOT/Download to the highest directory that does not exist yet; when ROOT
        // exists, top stays at Download. Only a missing top is recorded, so directories already on
        // disk are never deleted.
        while (!top.getParentFile().exists()) {
            top = top.getParentFile();
        }
        if (!top.exists()) {
            created.add(top);
        }
        ShadowEnvironment.setExternalStorageDirectory(ROOT.toPath());
        // Reset here so opens counted in an earlier test never carry over.
        SplashActivity.launchCount = 0;
    }

    /** A tiny JPEG, written from a Bitmap, as Download/folder/name. */
    public File image(String folder, String name) throws IOException {
        File file = file(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4x4 ARGB bitmap compressed as JPEG at quality 80 gives a small file that decodes
            // as a real image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    /** A few bytes named .mp4 (nothing decodes them). */
    public File video(String folder, String name) throws IOException {
        File file = file(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return file;
    }

    private File file(String folder, String name) {
        File dir = new File(ROOT, "Download/" + folder);
        // A directory is recorded only when this call is the one that creates it, so folders that
        // already existed survive after().
        if (!dir.exists()) {
            created.add(dir);
        }
        dir.mkdirs();
        File file = new File(dir, name);
        // The file is recorded before anything is written, so it is removed even if the write
        // fails.
        created.add(file);
        return file;
    }

    /** Deletes the files and folders this helper created, with anything the app put in them. */
    @Override
    protected void after() {
        for (File file : created) {
            delete(file);
        }
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion there.
        // Files the app added inside a recorded folder are removed as well.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The result of delete is not checked, so a path already removed along with its parent is
        // passed over quietly.
        file.delete();
    }

    /** Runs the main looper (and lets Glide's and Filter's threads work) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Runs at most 100 rounds. Each round advances the main looper by 100 ms of virtual time
        // and sleeps 10 ms of real time for background threads, up to 10 s virtual in all. It
        // returns without failing if the condition never holds; the caller's assertion then
        // reports it.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper and the worker threads settle for a while (the app's delays are up to 500 ms). */
    public static void settle() {
        int[] rounds = {0};
        // The counter is tested before each round: it reads 0 through 9 as false and 10 as true,
        // so exactly 10 rounds, 1000 ms of virtual time, pass.
        waitFor(() -> rounds[0]++ >= 10);
    }

    /** The names of the files a saved grid shows, tile by tile. */
    public static String names(GridView grid) {
        StringBuilder names = new StringBuilder();
        // With no adapter the result is an empty string. Every adapter item must be a File, or the
        // cast throws.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            // Names are joined by commas without spaces, for example "a.jpg,b.jpg", so a test
            // compares a whole ordering as one string.
            names.append(names.length() > 0 ? "," : "").append(((File) grid.getAdapter().getItem(i)).getName());
        }
        return names.toString();
    }

    /** Types the query into the screen's search box (the action bar's SearchView). */
    public static void search(Activity screen, String query) {
        // The SearchView is the action view of the search item on the AppCompat action bar. With
        // submit false, setQuery changes only the query text and does not submit it.
        Toolbar bar = screen.findViewById(androidx.appcompat.R.id.action_bar);
        ((SearchView) bar.getMenu().findItem(R.id.search).getActionView()).setQuery(query, false);
    }
}
