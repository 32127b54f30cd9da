/*
 * Lifecycle observer that waits for ON_CREATE of the activity, then obtains the activity's
 * platform OnBackInvokedDispatcher and stores it in the back-press dispatcher's field f before
 * calling e with the dispatcher's field h. Every other event does nothing, so f is set only on
 * ON_CREATE.
 */
package androidx.activity;

import android.window.OnBackInvokedDispatcher;

import runtime.KotlinUtils;

public final class f_2 implements androidx.lifecycle.j_2 {
    public final OnBackPressedDispatcher t;
    public final ComponentActivity u;

    public f_2(OnBackPressedDispatcher onBackPressedDispatcher, ComponentActivity componentActivity) {
        this.t = onBackPressedDispatcher;
        this.u = componentActivity;
    }

    @Override // androidx.lifecycle.j_2
    public final void d(androidx.lifecycle.l_2 owner, androidx.lifecycle.g_2.a event) {
        OnBackPressedDispatcher onBackPressedDispatcher = this.t;
        ComponentActivity componentActivity = this.u;
        KotlinUtils.checkNotNullParameter(onBackPressedDispatcher, "$dispatcher");
        KotlinUtils.checkNotNullParameter(componentActivity, "this$0");
        if (event == androidx.lifecycle.g_2.a.ON_CREATE) {
            OnBackInvokedDispatcher systemService = ComponentActivity.a.a.a(componentActivity);
            // The helper's result is checked before it is stored, so a null throws here instead of
            // later inside the dispatcher.
            KotlinUtils.checkNotNullParameter(systemService, "invoker");
            onBackPressedDispatcher.f = systemService;
            onBackPressedDispatcher.e(onBackPressedDispatcher.h);
        }
    }
}
