/*
 * Sorts files newest first for findVideoFiles: -1 when the first file's lastModified is later, 1
 * when earlier, 0 when equal.
 */
package app.statussaver;

import java.io.File;
import java.util.Comparator;

public final class VideoDateComparator implements Comparator<File> {
    @Override
    public int compare(File object1, File object2) {
        if (object1.lastModified() > object2.lastModified()) {
            return -1;
        } else {
            if (object1.lastModified() < object2.lastModified()) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
