/*
 * Sends four fixed folder paths under the storage root's Download directory to
 * MediaScannerConnection.scanFile in one call; rescan forwards to scan.
 */
package media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

/**
 * Asks Android's media scanner to look at the app's four saved-status folders again, e.g. after a
 * saved file was deleted.
 */
public final class MediaScanner {

    private MediaScanner() {
    }

    /** Rescans the saved-status folders under Download. */
    public static void scan(Context context) {
        String root = Environment.getExternalStorageDirectory() + "/Download/";
        // With null MIME types the scanner infers types from file extensions, and with a null
        // callback no completion is reported, so the call returns before the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{
                root + "StatusSaver_whtsap",
                root + "StatusSaver_businuess",
                root + "StatusSaver_paralel",
                root + "StatusSaver_businuess_paralel"}, null, null);
    }

    public static void rescan(Context context) {
        scan(context);
    }
}
