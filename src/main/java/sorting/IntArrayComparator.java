/*
 * Orders int arrays ascending by first element only; empty arrays throw.
 */
package sorting;

import java.util.Comparator;

public final class IntArrayComparator implements Comparator<int[]> {
  @Override
  public int compare(int[] a, int[] b) {
    return a[0] - b[0];
  }
}
