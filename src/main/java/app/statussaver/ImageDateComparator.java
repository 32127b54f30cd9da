/*
 * Orders files newest first by last-modified time: -1 when the first file is newer, 1 when it is
 * older, 0 on a tie.
 */
package app.statussaver;

import java.io.File;
import java.util.Comparator;

public final class ImageDateComparator implements Comparator<File> {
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
