/*
 * Forwards refresh, date-sort and video-sort callbacks to one stored target, casting it to a
 * different fragment class in each method.
 */
package app.savedimages;

import com.download.whatstatus.Tablayout.Tablayouts2;
import com.download.whatstatus.Tablayout.Tablayouts3;
import com.download.whatstatus.Tablayout.Tablayouts5;

public final class DelegatingListener implements Tablayouts5.DateRefresher, Tablayouts3.DateSortListener, Tablayouts2.VideoSorter {
    /**
     * Each method casts this to its own class, so a call only succeeds when target is that class;
     * otherwise it throws ClassCastException.
     */
    public final Object target;

    public DelegatingListener(Object target) {
        this.target = target;
    }

    @Override
    public final void refresh() {
        ((SavedVideosFragment2) target).refresh();
    }

    @Override
    public final void sortByDate() {
        ((ImageListFragment2) target).sortByDate();
    }

    @Override
    public void sortVideos() {
        ((SavedVideosFragment3) target).sortVideos();
    }

}
