package androidx.activity;

import core.VoidResult;
import functions.NoArgFunction;
import lambdas.FunctionBase;

/**
 * Function of no arguments that reports the activity as fully drawn and returns the unit value.
 */
public final class m_2 extends FunctionBase implements NoArgFunction {

    public final ComponentActivity u;

    public m_2(ComponentActivity componentActivity) {
        super(0);
        this.u = componentActivity;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        this.u.reportFullyDrawn();
        return VoidResult.INSTANCE;
    }
}
