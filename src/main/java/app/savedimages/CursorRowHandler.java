package app.savedimages;

import com.download.whatstatus.Tablayout.Tablayouts3;

/**
 * Passes the name-sort menu choice of Tablayouts3 on to the owner, a VideosFragment.
 */
public final class CursorRowHandler implements Tablayouts3.VidSortListener {
    public final Object owner;

    @Override
    public final void sortByVidName() {
        VideosFragment vidlistcont = (VideosFragment) this.owner;
        vidlistcont.sortByVidName();

    }
    public CursorRowHandler(Object obj) {
        this.owner = obj;


    }
}
