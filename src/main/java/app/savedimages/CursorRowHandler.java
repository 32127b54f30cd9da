package app.savedimages;

import android.database.Cursor;

import com.download.whatstatus.Tablayout.Tablayouts3;

import config.StoreConfig;
import eventstore.EventStore;
import events.DropEvent;

import java.util.Objects;

/**
 * The owner is cast according to the interface being called: an EventStore for readRows and a
 * VideosFragment for sortByVidName.
 */
public final class CursorRowHandler implements Tablayouts3.VidSortListener, EventStore.CursorFunction {
    public final Object owner;

    @Override
    public final Object readRows(Object parameter) {
        EventStore store = (EventStore) this.owner;
        Cursor cursor = (Cursor) parameter;
        StoreConfig config = EventStore.defaultConfig;
        Objects.requireNonNull(store);
        // Column 0 is read as a count and column 1 as a string, and each row is recorded as
        // dropped after reaching the retry limit.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String string = cursor.getString(1);
            store.recordDropped(count, DropEvent.Reason.MAX_RETRIES_REACHED, string);
        }
        // Always returns null, because the work is the side effect on the store.
        return null;
    }

    @Override
    public final void sortByVidName() {
        VideosFragment vidlistcont = (VideosFragment) this.owner;
        vidlistcont.sortByVidName();

    }
    public CursorRowHandler(Object obj) {
        this.owner = obj;


    }
}
