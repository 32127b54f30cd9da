package app.savedimages;

import android.util.Log;

import com.download.whatstatus.Tablayout.Tablayouts3;
import com.download.whatstatus.Tablayout.Tablayouts5;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

/**
 * Forwards each interface call to target, cast to the type that call expects; one instance serves
 * only the interfaces matching its target, any other call throws ClassCastException.
 */
public final class DelegatingCallback implements Tablayouts5.SearchQueryListener, Tablayouts3.SearchHost, ua.a.a_2, c8.a {
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void filterQuery(String str) {
        ((SavedVideosFragment2) target).filterQuery(str);
    }

    @Override
    public final void b(ua.b_2 task) {
        z9.c_2 this_ = (z9.c_2) target;
        Objects.requireNonNull(this_);
        // Level 3 is Log.DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        this_.b.set((z9.a) task.get());
    }

    @Override
    public final Object i(c8.i_2 task) {
        c8.j_2 completionSource = (c8.j_2) target;
        ExecutorService executor = ca.m0_2.a;
        // Completes the source with the task's result on success, otherwise with its exception,
        // which must be non-null here.
        if (task.p()) {
            completionSource.d(task.l());
            return null;
        }
        Exception exception = task.k();
        Objects.requireNonNull(exception);
        completionSource.c(exception);
        return null;
    }
}
