/*
 * Runnable with two paths: mode 0 reports a failed intent-sender launch, and any other mode
 * forwards the code and the extra object to method b of the profile installer object held in v.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;

import runtime.KotlinUtils;

public final class k_2 implements Runnable {

    public final int t;

    public final int u;

    public final Object v;

    public final Object w;

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.t;
        if (mode != 0) {
            ((androidx.profileinstaller.c_2.c_3) this.v).b(this.u, this.w);
            return;
        }
        ComponentActivity.d resultRegistry = (ComponentActivity.d) this.v;
        int requestCode = this.u;
        IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.w;
        KotlinUtils.checkNotNullParameter(resultRegistry, "this$0");
        KotlinUtils.checkNotNullParameter(sendIntentException, "$e");
        // Passes requestCode with result code 0 (Activity.RESULT_CANCELED) and an intent whose
        // action marks an intent sender request and whose extra carries the SendIntentException.
        resultRegistry.a(requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
    }

    /**
     * The argument order differs from the field order: code goes to u, extra goes to w, and mode
     * comes last.
     */
    public k_2(Object target, int code, Object extra, int mode) {
        this.t = mode;
        this.v = target;
        this.u = code;
        this.w = extra;
    }
}
