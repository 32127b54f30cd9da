/*
 * Lifecycle observer bound to one activity that, on ON_STOP, cancels input events still pending on
 * the activity's window decor view; every other event is ignored.
 */
package androidx.activity;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import java.util.Objects;

public final class d_2 implements androidx.lifecycle.LifecycleEventObserver {
    public final ComponentActivity t;

    public d_2(ComponentActivity componentActivity) {
        this.t = componentActivity;
    }

    @Override // androidx.lifecycle.j_2
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        Activity activity = this.t;
        Objects.requireNonNull(activity, "this$0");
        if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
            Window window = activity.getWindow();
            // peekDecorView does not create the decor view, so when the window or its view does
            // not exist yet there is nothing to cancel and the method returns.
            View peekDecorView = window == null ? null : window.peekDecorView();
            if (peekDecorView == null) {
                return;
            }
            peekDecorView.cancelPendingInputEvents();
        }
    }
}
