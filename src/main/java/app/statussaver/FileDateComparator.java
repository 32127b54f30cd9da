/*
 * Orders File objects newest first by last-modified time, so a sort with it puts the most recently
 * changed file at index zero.
 */
package app.statussaver;

import java.io.File;
import java.util.Comparator;

public final class FileDateComparator implements Comparator
{
    @Override
    public final int compare(Object obj, Object obj2)
    {
        if (((File) obj).lastModified() > ((File) obj2).lastModified())
        {
            return -1;
        }
        if (((File) obj).lastModified() < ((File) obj2).lastModified())
        {
            return 1;
        }
        return 0;
    }
}
