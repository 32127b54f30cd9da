/*
 * Compares File objects by modification time; loadVideos sorts each directory listing with it.
 */
package app.savedimages;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by last-modified time, newest first.
 */
public final class ModifiedDateComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        // Ties return 0, and Arrays.sort is stable, so such files keep their listing order.
        if (((File) a).lastModified()  > ((File) b).lastModified()) return -1;
        if (((File) a).lastModified() < ((File) b).lastModified()) return 1;
        else
            return 0;
    }
}
