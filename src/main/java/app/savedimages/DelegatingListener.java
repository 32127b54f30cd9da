package app.savedimages;

import android.database.sqlite.SQLiteDatabase;

import com.download.whatstatus.Tablayout.Tablayouts2;
import com.download.whatstatus.Tablayout.Tablayouts3;
import com.download.whatstatus.Tablayout.Tablayouts5;

import java.util.Objects;

/**
 * Forwards each interface call to target, cast to what that call expects; only the method matching
 * target's type may be used.
 */
public final class DelegatingListener implements Tablayouts5.DateRefresher, Tablayouts3.DateSortListener, Tablayouts2.VideoSorter, v5.b_2.a, u5.w_2.a, q0.b_2 {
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

    public final Object d(Object obj) {
        u5.w_2 this_ = (u5.w_2) target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        k5.b_2 staticValue = u5.w_2.y;
        Objects.requireNonNull(this_);
        // Clears dropped-event records, then stamps the upload time with the injected clock, in
        // that order inside one call.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        long now = this_.u.a();
        // The timestamp is a long appended as a number, so building the SQL by concatenation
        // inserts no text.
        StringBuilder sb = new StringBuilder("UPDATE global_log_event_state SET last_metrics_upload_ms=");
        sb.append(now);
        database.compileStatement(sb.toString()).execute();
        return null;
    }

    @Override
    public void sortVideos() {
        ((SavedVideosFragment3) target).sortVideos();
    }

    @Override
    public final Object f() {
        return ((u5.c_2) target).b();
    }
}
