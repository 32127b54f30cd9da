/*
 * Orders File objects newest first by last-modified time, so sorting an array with it puts the
 * most recently changed file at index 0.
 */
package app.statussaver;

import java.io.File;
import java.util.Comparator;

public final class ModifiedDateComparator implements Comparator<Object> {
   @Override
   public final int compare(Object obj1, Object obj2) {
      long long1 = ((File) obj1).lastModified();
      long long2 = ((File) obj2).lastModified();
      // A later timestamp returns -1, so a file stamped 2000 sorts before one stamped 1000, and
      // equal times give 0; any argument that is not a File throws ClassCastException.
      if (long1 > long2) return -1;
      if (((File) obj1).lastModified() < ((File) obj2).lastModified()) return 1;
      return 0;
   }
}
