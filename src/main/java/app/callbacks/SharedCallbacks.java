/*
 * Listener for task completion and billing purchase updates. Completed tasks are logged to the
 * debug log as failed or successful, and the five ready-made instances differ only by their kind
 * value.
 */
package app.callbacks;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.PremiumActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

public final class SharedCallbacks implements OnCompleteListener, PurchasesUpdatedListener {

    /**
     * Each constant is created once at class initialization, so every caller using it receives the
     * same object.
     */
    public static final SharedCallbacks PROBE_DEFAULT = new SharedCallbacks(0);
    public static final SharedCallbacks PURCHASE_CALLBACK = new SharedCallbacks(1);
    public static final SharedCallbacks TRANSPORT_QUERY = new SharedCallbacks(2);

    public static final SharedCallbacks PROBE_THIRD = new SharedCallbacks(3);
    public static final SharedCallbacks PROBE_FOURTH = new SharedCallbacks(4);

    public final int kind;


    public SharedCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        // The log tag is fixed, so results from all callers appear under one tag.
        Log.d("ExampleActivity", !task.isSuccessful() ? "Fail" : "Suceess");
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        int flags = PremiumActivity.DEFAULT_FLAGS;
    }
}
