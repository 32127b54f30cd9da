/*
 * Gives one shared, stateless ordering by file name for sorting File lists.
 */
package sorting;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by name. The list screens and the full-screen viewers sort with the same instance, so a
 * position saved by a list indexes the same file in the viewer; {@link #COMPARATOR} is {@link #INSTANCE}.
 */
public final class FileNameComparator implements Comparator<File> {

    public static final FileNameComparator INSTANCE = new FileNameComparator();
    public static final FileNameComparator COMPARATOR = INSTANCE;

    private FileNameComparator() {
    }

    @Override
    public int compare(File a, File b) {
        // Compares only the names, not the directories, using case-sensitive String order; for
        // example, "B.jpg" sorts before "a.jpg" because uppercase letters come first.
        return a.getName().compareTo(b.getName());
    }
}
