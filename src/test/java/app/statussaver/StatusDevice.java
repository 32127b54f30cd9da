/*
 * Prepares the Robolectric device for the status tests and plays the user's part in the app's
 * folder grant. setUp registers the external storage documents provider and a primary volume,
 * resets static app state and installs packages; image and video write status files with fixed
 * modification times under external storage. openGranted opens a screen, clicks its grant dialog,
 * answers the picker through pickFolder, follows the app through ActivityMain back to that screen
 * and keeps its controller in opened. grid, nextStarted and await run the main looper and give
 * background threads real time until the awaited state appears.
 */
package app.statussaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.android.externalstorage.ExternalStorageProvider;
import com.bumptech.glide.Glide;
import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * The device around the app in the status tests: the storage documents provider stand-in, the primary volume,
 * "installed" messengers, and small placeholder statuses written into their .Statuses folders.
 */
public final class StatusDevice {
    /**
     * Relative to the external storage directory; the document id of such a folder is primary:
     * followed by the path.
     */
    public static final String WA_STATUSES = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    public static final String WAB_STATUSES = "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";

    /** The screen openGranted reached last, to pause and resume it as the system does around what it starts. */
    public static ActivityController<? extends Activity> opened;

    private StatusDevice() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers the documents provider stand-in, the primary volume, and installs the given packages. */
    public static void setUp(String... packages) {
        // Uris with this authority are answered by ExternalStorageProvider, which serves the files
        // written under external storage.
        Robolectric.setupContentProvider(ExternalStorageProvider.class, ExternalStorageProvider.AUTHORITY);
        StorageManager storage = app().getSystemService(StorageManager.class);
        // Mounted, emulated and primary, rooted at the directory the helpers write into; primary:
        // document ids refer to this volume.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("emulated;0", Environment.getExternalStorageDirectory(),
                "Internal storage", UserHandle.getUserHandleForUid(Process.myUid()), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
        // A new process starts with the tap counter of the ad gate at zero, no share in progress, no images cached.
        SplashActivity.launchCount = 0;
        VideosList.sharing = false;
        Glide.tearDown();
        for (String name : packages) {
            PackageInfo packageInfo = new PackageInfo();
            packageInfo.packageName = name;
            shadowOf(app().getPackageManager()).installPackage(packageInfo);
        }
    }

    public static File folder(String relative) {
        File dir = new File(Environment.getExternalStorageDirectory(), relative);
        dir.mkdirs();
        return dir;
    }

    /** A small JPEG status of the given size, modified at the given time. */
    public static File image(String folder, String name, int width, int height, long modified) throws IOException {
        // The JPEG keeps this size, so tests read the width back with inJustDecodeBounds to tell
        // statuses apart.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        File file = new File(folder(folder), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set after the stream is closed, since writing stamps the current time; the lists are
        // ordered by this value.
        file.setLastModified(modified);
        return file;
    }

    /** A few bytes named like a video status, its name among them (nothing here decodes it). */
    public static File video(String folder, String name, long modified) throws IOException {
        File file = new File(folder(folder), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
            // The name makes every video's bytes different, so a saved copy can be compared byte
            // for byte with the status it came from.
            out.write(name.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        file.setLastModified(modified);
        return file;
    }

    /**
     * Plays the system folder picker: takes the tree request the activity started and returns the user's pick
     * as the activity result: the folder it opened at, or the given document (e.g. "primary:Download").
     */
    public static Intent pickFolder(Activity activity, String... picked) {
        // Consumes the next activity started for a result; the picker request must be the first
        // one still pending.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!Intent.ACTION_OPEN_DOCUMENT_TREE.equals(request.getAction())) {
            throw new AssertionError("not a folder picker: " + request);
        }
        // The request must carry an initial Uri: its authority is reused for the answer and its
        // document id is the default pick.
        Uri initial = request.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.class);
        // Only the first pick is used. With no pick, a picker opened at
        // primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses answers with a tree Uri of
        // that same id; with primary:Download it answers with the Download tree.
        Uri tree = DocumentsContract.buildTreeDocumentUri(initial.getAuthority(),
                picked.length > 0 ? picked[0] : DocumentsContract.getDocumentId(initial));
        // Delivers the answer to the activity's result callback with the read and persistable
        // grant flags.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        return request;
    }

    /**
     * Opens a status screen as the home screen does (through ActivityMain's extras), grants its statuses folder
     * through the app's dialog and the system picker, and follows the app to the screen it reopens.
     */
    public static <A extends Activity> A openGranted(Class<A> screen, String... extras) throws Exception {
        Intent intent = new Intent(app(), screen);
        // extras alternate key and value, so their count must be even.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        A first = Robolectric.buildActivity(screen, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!dialog.isShowing()) {
            throw new AssertionError("no folder dialog");
        }
        dialog.findViewById(R.id.grantbtn).performClick();
        pickFolder(first);
        Intent next;
        // Skips started intents until one names ActivityMain; implicit ones, such as permission
        // requests, have no component. If ActivityMain is never started, next ends as null and the
        // loop fails.
        do {
            next = shadowOf(app()).getNextStartedActivity();
        } while (next.getComponent() == null || !ActivityMain.class.getName().equals(next.getComponent().getClassName()));
        Robolectric.buildActivity(ActivityMain.class, next).setup();
        Intent reopened = shadowOf(app()).getNextStartedActivity();
        if (!screen.getName().equals(reopened.getComponent().getClassName())) {
            throw new AssertionError("reopened " + reopened);
        }
        // Kept in opened so viewer tests can pause and resume this screen around what they start.
        ActivityController<A> controller = Robolectric.buildActivity(screen, reopened).setup();
        opened = controller;
        A granted = controller.get();
        // What was started before (the picker, the permission requests) is not under test.
        while (shadowOf(app()).getNextStartedActivity() != null) {
        }
        return granted;
    }

    /** The grid with this id on the screen, once it shows its first cells. */
    public static RecyclerView grid(Activity screen, int id) throws Exception {
        RecyclerView grid = (RecyclerView) shown(screen.getWindow().getDecorView(), id);
        // Cells appear asynchronously; an empty list never gets a child, and await then fails
        // after its limit.
        await(() -> grid.getChildCount() > 0);
        return grid;
    }

    /** The activity the app starts next, once it has started one. */
    public static Intent nextStarted() throws Exception {
        // A one-element array lets the lambda keep the intent it took, since
        // getNextStartedActivity removes each intent it returns.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The status file name at the end of a document Uri of {@code folder}. */
    public static String name(String folder, String documentUri) {
        // The last path segment is the decoded document id, such as
        // primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses/x.jpg; cutting the length of
        // primary:, the folder and the slash leaves x.jpg. The Uri must point straight into
        // folder.
        return Uri.parse(documentUri).getLastPathSegment().substring(("primary:" + folder + "/").length());
    }

    public static File savedFolder(String name) {
        // Not created here; list() on it is null until the app creates it.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    /** Lets the main looper and Glide's threads run until the condition holds (at most about 10 s). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any waiting, so one that already holds returns at once.
        // Each round advances the paused main looper by 50 ms and sleeps 50 ms of real time for
        // other threads; after 200 rounds the 201st failed check throws.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 200) {
                throw new AssertionError("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The first view with this id under {@code root} that is shown. */
    public static View shown(View root, int id) {
        // A view that is not VISIBLE hides its whole subtree, even children whose own flag is
        // VISIBLE; the search is depth first and the first match wins.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
