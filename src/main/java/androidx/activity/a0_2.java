/*
 * Back-press callback that hands its handling to one shared consumer, which receives this callback
 * object itself on every back press.
 */
package androidx.activity;

import com.download.whatstatus.Activity.BackPressCallback;

import java.util.function.Consumer;

public final class a0_2 extends OnBackPressedCallback {

    public final Consumer<Object> d;

    public a0_2(boolean enabled) {
        super(enabled);
        this.d = BackPressCallback.INSTANCE;
    }

    @Override
    public final void handleOnBackPressed() {
        this.d.accept(this);
    }
}
