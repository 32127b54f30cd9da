package androidx.activity;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import runtime.KotlinUtils;

/**
 * Lifecycle observer that drops queued input events once the activity stops.
 */
public final class d_2 implements androidx.lifecycle.j_2 {
    public final ComponentActivity t;

    public d_2(ComponentActivity componentActivity) {
        this.t = componentActivity;
    }

    @Override // androidx.lifecycle.j_2
    public final void d(androidx.lifecycle.l_2 owner, androidx.lifecycle.g_2.a event) {
        Activity activity = this.t;
        KotlinUtils.checkNotNullParameter(activity, "this$0");
        if (event == androidx.lifecycle.g_2.a.ON_STOP) {
            Window window = activity.getWindow();
            // peekDecorView does not create the decor view; when none exists yet there is nothing
            // pending to cancel.
            View peekDecorView = window == null ? null : window.peekDecorView();
            if (peekDecorView == null) {
                return;
            }
            peekDecorView.cancelPendingInputEvents();
        }
    }
}
