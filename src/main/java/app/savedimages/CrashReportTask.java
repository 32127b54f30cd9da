package app.savedimages;

import android.util.Log;

import com.download.whatstatus.Tablayout.Tablayouts1;
import com.download.whatstatus.Tablayout.Tablayouts4;

import java.io.File;
import java.util.ArrayDeque;

/**
 * Single adapter class that casts the wrapped object to whatever type the invoked interface method
 * needs; calling a method whose target type does not match the wrapped object throws
 * ClassCastException.
 */
public final class CrashReportTask implements Tablayouts4.VideoSorter, Tablayouts1.QueryListener, ba.b_2, c8.a, Tablayouts1.InputListener, c8.h {
    public final Object wrapped;

    public CrashReportTask(Object obj) {
        this.wrapped = obj;
    }

    @Override
    public void setKey(String str) {
        ((SaveImagesFragment) this.wrapped).applyFilter(str);
    }

    @Override
    public void f(ba.a handler) {
        y9.a proxy = (y9.a) this.wrapped;
        synchronized (proxy) {
            // The handler is remembered only while b is a ba.c_2, and it is always passed on to b
            // as well; both happen under the proxy lock so they stay consistent.
            if (proxy.b instanceof ba.c_2) {
                proxy.c.add(handler);
            }
            proxy.b.f(handler);
        }
    }

    @Override
    public c8.i_2 b(Object obj) {
        String name = (String) this.wrapped;
        ab.k0_2 pendingTaskQueue = (ab.k0_2) obj;
        ab.h0_2 operation = new ab.h0_2("S", name);
        ab.i0_2 store = pendingTaskQueue.h;
        synchronized (store) {
            store.a.a(operation.c);
        }
        c8.j_2 completionSource = new c8.j_2<>();
        synchronized (pendingTaskQueue.e) {
            String operationKey = operation.c;
            ArrayDeque orDefault;
            // Completion sources are queued per operation key, so several requests for the same
            // key wait in arrival order in one deque.
            if (pendingTaskQueue.e.containsKey(operationKey)) {
                orDefault = (ArrayDeque) pendingTaskQueue.e.getOrDefault(operationKey, null);
            } else {
                orDefault = new ArrayDeque<>();
                pendingTaskQueue.e.put(operationKey, orDefault);
            }
            orDefault.add(completionSource);
        }
        c8.i_2 task = completionSource.a;
        // Processing is triggered only after the source is queued and the lock released, so the
        // new request is visible when the queue runs.
        pendingTaskQueue.f();
        return task;
    }

    @Override
    public Object i(c8.i_2 task) {
        boolean isSuccessful;

        // Returns true only after a successful enqueue; the local report file is deleted then, and
        // a failed delete is only logged.
        if (task.p()) {

            ca.z_2 result = (ca.z_2) task.l();
        androidx.activity.c0 logger = androidx.activity.c0.J;
        StringBuilder sb = new StringBuilder();
        sb.append("Crashlytics report successfully enqueued to DataTransport: ");
        sb.append(result.c());
        logger.f(sb.toString());
        File reportFile = result.b();
        if (reportFile.delete()) {
            logger.f("Deleted report file: " + reportFile.getPath());
        } else {
            logger.y("Crashlytics could not delete report file: " + reportFile.getPath(), null);
        }
        isSuccessful = true;
    } else {
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.k());
        isSuccessful = false;

    }
            return isSuccessful;

    }

    @Override
    public void sortByVideoName() {
        ((SavedVideoFragment) this.wrapped).sortByVideoName();
    }


    @Override
    public void onMessage(String str) {
        ((SavedImagesFragment4) this.wrapped).filterFiles(str);
    }
}
