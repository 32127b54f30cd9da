/*
 * Sorts Files newest first by last-modified time: for 2000 and 1000 it returns -1, so 2000 goes
 * first; equal times give 0.
 */
package com.download.whatstatus.Activity;

import java.io.File;
import java.util.Comparator;

public final class ModifiedDateComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        long lastModified = file.lastModified();
        File file2 = (File) obj2;
        if (lastModified > file2.lastModified()) {
            return -1;
        }
        return file.lastModified() < file2.lastModified() ? 1 : 0;
    }
}
