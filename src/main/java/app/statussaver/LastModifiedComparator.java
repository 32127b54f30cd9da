package app.statussaver;

import java.io.File;
import java.util.Comparator;

/* ● Custom comparator for sorting files by last modification date (descending).
   ● Returns -1 if file1 is newer, 1 if file1 is older, 0 if same.
   ● Puts the most recently modified files first.────────────────────────────────────────────────────────── */
public final class LastModifiedComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        File f1 = (File) obj;
        long lastModified = f1.lastModified();
        File f2 = (File) obj2;
        // Reads each file's time again on the later compare; if it changes between calls, the
        // ordering can be inconsistent.
        if (lastModified > f2.lastModified()) {
            return -1;
        }
        return f1.lastModified() < f2.lastModified() ? 1 : 0;
    }
}
