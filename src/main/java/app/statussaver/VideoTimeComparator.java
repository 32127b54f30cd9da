/*
 * Orders File objects by last-modified time, newest first, for findVideos: times 200 and 100 give
 * -1, so the 200 file comes first, and equal times give 0.
 */
package app.statussaver;

import java.io.File;
import java.util.Comparator;

public final class VideoTimeComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        long lastModified = file.lastModified();
        File file2 = (File) obj2;
        if (lastModified > file2.lastModified()) {
            return -1;
        }
        if (file.lastModified() < file2.lastModified()) {
            return 1;
        }
        return 0;
    }
}
