/*
 * No-argument function bound to one activity that calls reportFullyDrawn on it each time it is
 * invoked and then returns Unit.
 */
package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class m_2 extends Lambda implements Function0 {

    public final ComponentActivity u;

    public m_2(ComponentActivity componentActivity) {
        super(0);
        this.u = componentActivity;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        this.u.reportFullyDrawn();
        return Unit.INSTANCE;
    }
}
