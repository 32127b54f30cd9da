package app.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.PremiumActivity;

import eventstore.EventStore;
import jsonreading.JsonValues;
import readers.CursorMappers;
import tasks.CompletionListener;
import tasks.PendingTask;
import transportcore.PayloadEncoding;

import java.io.IOException;
import java.util.List;

/**
 * Stateless singletons whose kind chooses which callback interface behaviour applies.
 */
public final class SharedCallbacks implements CompletionListener, PurchasesUpdatedListener, EventStore.DbFunction, JsonValues.ValueReader {

    public static final SharedCallbacks PROBE_DEFAULT = new SharedCallbacks(0);
    public static final SharedCallbacks PURCHASE_CALLBACK = new SharedCallbacks(1);
    public static final SharedCallbacks TRANSPORT_QUERY = new SharedCallbacks(2);

    public static final SharedCallbacks PROBE_THIRD = new SharedCallbacks(3);
    public static final SharedCallbacks PROBE_FOURTH = new SharedCallbacks(4);

    public final int kind;


    public SharedCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        return JsonValues.readValue(jsonReader);
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {

            // Returns every transport context that still has at least one stored event; DISTINCT
            // removes duplicates from the join.
            case 2:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                PayloadEncoding encoding = EventStore.ENCODING;
                return (List) EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), CursorMappers.TRANSPORT_CONTEXTS);

            default:
                // Every kind except 2 treats the argument as a cursor and reports only whether it
                // has any rows.
                Cursor cursor = (Cursor) obj;
                PayloadEncoding cursorEncoding = EventStore.ENCODING;
                return cursor.getCount() > 0;

        }
    }

    @Override
    public final void onDone(PendingTask task) {
        boolean flag = MainActivity.stateFlag;
        // Only logs the outcome; nothing else depends on success.
        Log.d("ExampleActivity", !task.succeeded() ? "Fail" : "Suceess");
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        int flags = PremiumActivity.DEFAULT_FLAGS;
    }
}
