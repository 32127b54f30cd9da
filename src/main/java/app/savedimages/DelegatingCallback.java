/*
 * Adapts the search callback interfaces to SavedVideosFragment2 by casting the stored target and
 * forwarding each query to its filterQuery.
 */
package app.savedimages;

import com.download.whatstatus.Tablayout.Tablayouts3;
import com.download.whatstatus.Tablayout.Tablayouts5;

public final class DelegatingCallback implements Tablayouts5.SearchQueryListener, Tablayouts3.SearchHost {
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void filterQuery(String str) {
        ((SavedVideosFragment2) target).filterQuery(str);
    }
}
