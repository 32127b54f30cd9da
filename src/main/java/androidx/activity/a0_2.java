package androidx.activity;

import com.download.whatstatus.Activity.OnBoardingActivity2.BackPressCallback;

import core.VoidResult;
import functions.SingleArgFunction;

/**
 * Back callback whose handling is delegated to the function held in d.
 */
public final class a0_2 extends t_2 {

    public final SingleArgFunction<t_2, VoidResult> d;

    public a0_2(boolean enabled) {
        super(enabled);
        this.d = BackPressCallback.INSTANCE;
    }

    @Override // androidx.activity.t_2
    public final void a() {
        this.d.invoke(this);
    }
}
