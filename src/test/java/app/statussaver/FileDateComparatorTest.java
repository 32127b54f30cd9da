/*
 * Sorts three temporary files by modification time with FileDateComparator and checks the
 * newest-first order, then that two files with equal times compare as 0.
 */
package app.statussaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The status grids and viewers index one list, sorted newest first by FileDateComparator. */
@RunWith(RobolectricTestRunner.class)
public class FileDateComparatorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File file(String name, long modified) throws Exception {
        File file = folder.newFile(name);
        // Set after newFile creates the file, since creating it stamps the current time.
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void sortsNewestFirstAndKeepsEqualTimesTogether() throws Exception {
        File old = file("old.jpg", 1_000_000_000_000L);
        File newest = file("newest.mp4", 1_700_000_000_000L);
        File middle = file("middle.jpg", 1_500_000_000_000L);
        File[] files = {old, newest, middle};
        Arrays.sort(files, new FileDateComparator());
        assertArrayEquals(new File[] {newest, middle, old}, files);
        File twin = file("twin.jpg", 1_500_000_000_000L);
        // Equal times give 0 whatever the names, so ties keep their input order under Arrays.sort,
        // which is stable for objects.
        assertEquals(0, new FileDateComparator().compare(middle, twin));
    }
}
