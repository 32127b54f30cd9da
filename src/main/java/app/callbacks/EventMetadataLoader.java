package app.callbacks;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import appupdate.UpdateInfo;
import appupdate.UpdateManager;
import appupdate.UpdateOptions;
import checks.NullChecks;
import eventstore.EventStore;
import eventstore.StoredEvent;
import eventstore.StoredEventRecord;
import listeners.FragmentListener;
import tasks.SuccessListener;
import transport.EventPayload;
import transport.TransportTarget;
import transportcore.DeliveryPriority;

import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.R;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * Serves as the update-check result handler and as the loader of a batch of pending events.
 */
public final class EventMetadataLoader implements SuccessListener, EventStore.DbFunction {
    public final Object criteria;
    public final Object owner;

    public EventMetadataLoader(Object owner, Object criteria) {
        this.owner = owner;
        this.criteria = criteria;
    }

    @Override
    public final void onResult(Object obj) {
        MainActivity activity = (MainActivity) owner;
        UpdateManager updateManager = (UpdateManager) criteria;
        UpdateInfo it = (UpdateInfo) obj;
        boolean flag = MainActivity.stateFlag;
        NullChecks.requireParam(activity, "this$0");
        // Availability 2 with a usable intent for default options starts the update flow; failure
        // to start shows a prompt to update.
        if (it.availability == 2 && it.intentFor(UpdateOptions.defaults()) != null) {
            try {
                updateManager.startUpdate(it, activity, activity.downloadRequestCode);
            } catch (Exception e) {
                Toast.makeText(activity, activity.getResources().getString(R.string.please_update), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        EventStore store = (EventStore) owner;
        TransportTarget target = (TransportTarget) this.criteria;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        // Events for the target's own priority are loaded first, then other priorities fill any
        // space left in the batch.
        List<StoredEvent> arrayList = store.loadEvents(db, target, store.config.batchSize());
        HashMap hashMap = new HashMap();
        for (DeliveryPriority priority : DeliveryPriority.values()) {
            if (priority != target.priority()) {
                // E.g. batch size 50 with 42 loaded leaves 8 for the next priority; at 0 the loop
                // stops.
                int remaining = store.config.batchSize() - arrayList.size();
                if (remaining <= 0) {
                    break;
                }
                arrayList.addAll(store.loadEvents(db, target.withPriority(priority), remaining));
            }
        }
        // Builds event_id IN (1,2,3); with no events it becomes IN (), which matches nothing.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int index = 0; index < arrayList.size(); index++) {
            sb.append(arrayList.get(index).id());
            if (index < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        EventStore.withCursor(db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new FragmentListener(hashMap));
        ListIterator<StoredEvent> listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent event = listIterator.next();
            // Events without metadata are kept unchanged.
            if (!hashMap.containsKey(event.id())) continue;
            EventPayload.Builder builder = event.payload().toBuilder();
            for (EventStore.MetadataEntry entry : (Set<EventStore.MetadataEntry>) hashMap.get(event.id())) {
                builder.addMetadata(entry.key, entry.value);
            }
            // Replaced in place so the result keeps the loading order.
            listIterator.set(new StoredEventRecord(event.id(), event.context(), builder.build()));
        }
        return arrayList;
    }
}
