package app.statussaver;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files from the most recently modified to the oldest.
 */
public final class FileDateComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      File firstFile = (File) first;
      long firstModified = firstFile.lastModified();
      File secondFile = (File) second;
      long secondModified = secondFile.lastModified();
      if (firstModified > secondModified) {
         return -1;
      } else {
         boolean older = firstFile.lastModified() < secondFile.lastModified();
         return older ? 1 : 0;
      }
   }
}
