/*
 * Adapts a held object to the VideoSorter callback by casting it to SavedVideoFragment and
 * forwarding the sort request.
 */
package app.savedimages;

import com.download.whatstatus.Tablayout.Tablayouts4;

public final class CrashReportTask implements Tablayouts4.VideoSorter {
    public final Object wrapped;

    public CrashReportTask(Object obj) {
        this.wrapped = obj;
    }

    @Override
    public void sortByVideoName() {
        ((SavedVideoFragment) this.wrapped).sortByVideoName();
    }

}
