/*
 * Lifecycle observer for one activity that, on ON_DESTROY, clears field b of its field u, calls
 * n().a() only when the activity is not changing configuration, then calls y.a() in both cases.
 */
package androidx.activity;

import runtime.KotlinUtils;

public final class e_2 implements androidx.lifecycle.j_2 {
    public final ComponentActivity t;

    public e_2(ComponentActivity componentActivity) {
        this.t = componentActivity;
    }

    @Override // androidx.lifecycle.j_2
    public final void d(androidx.lifecycle.l_2 owner, androidx.lifecycle.g_2.a event) {
        ComponentActivity componentActivity = this.t;
        KotlinUtils.checkNotNullParameter(componentActivity, "this$0");
        if (event == androidx.lifecycle.g_2.a.ON_DESTROY) {
            componentActivity.u.b = null;
            // Skipped during a configuration change, when the platform recreates the activity
            // instead of finishing it.
            if (!componentActivity.isChangingConfigurations()) {
                componentActivity.n().a();
            }
            componentActivity.y.a();
        }
    }
}
