package app.callbacks;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.PremiumActivity;

import java.util.Objects;

/**
 * Click handler for kind 0 (restore the main controls), kind 1 (privacy options form) and any
 * other kind (premium billing check).
 */
public final class ConsentClickListener implements View.OnClickListener {
    public final int kind;
    public final i.e_2 owner;
    public ConsentClickListener(i.e_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity this$0 = (MainActivity) owner;
                boolean z = MainActivity.firstLaunchDone;
                this$0.enableMainControls();
                return;
            }
            case 1: {
                // Shows the privacy options form, retrying the consent info request when no form is loaded yet.
                MainActivity activity = (MainActivity) owner;
                boolean z2 = MainActivity.firstLaunchDone;
                Objects.requireNonNull(activity);
                PrivacyFormListener listener = PrivacyFormListener.INSTANCE;
                r7.n_2 holder = r7.a.o(activity).u();
                Objects.requireNonNull(holder);
                r7.g0_2.a();
                r7.e1_2 consentState = r7.a.o(activity).s();
                // With no consent state, the listener is still posted back to on the main thread
                // and nothing else happens.
                if (consentState == null) {
                    r7.g0_2.a.post(new i6.l_2(listener, 7));
                    return;
                }
                // A form already loaded, or consent status 2, means there is no need to ask again
                // for consent info.
                if ((consentState.c.c.get() != null) || consentState.b() == 2) {
                    if (consentState.b() == 2) {
                        r7.g0_2.a.post(new y6.k_2(listener, 7));
                        return;
                    }
                    r9.b_2 formProvider = (r9.b_2) holder.d.get();
                    if (formProvider != null) {
                        formProvider.a(activity, listener);
                        holder.b.execute(new y6.m_2(holder, 5));
                        return;
                    } else {
                        r7.g0_2.a.post(new y6.l_2(listener, 3));
                        return;
                    }
                } else {
                    r7.g0_2.a.post(new i6.m_2(listener, 9));
                    // A new request is sent only after a first update, and only while none is
                    // running; the flag is set before sending, so a second tap is ignored.
                    if (consentState.d() && !getRetryStatus(consentState)) {
                        consentState.c(true);
                        r7.k1 requester = consentState.b;
                        r9.e_2 requestParameters = consentState.h;
                        l7.qh1 successListener = new l7.qh1(consentState, 17);
                        c2.r_2 failureListener = new c2.r_2(consentState, 13);
                        Objects.requireNonNull(requester);
                        requester.c.execute(new r7.i1_2(requester, activity, requestParameters, successListener, failureListener));
                    } else {
                        boolean wasUpdateCalled = consentState.d();
                        boolean retryStatus = getRetryStatus(consentState);
                        Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + wasUpdateCalled + ", retryRequestIsInProgress=" + retryStatus);
                    }
                    return;
                }
            }
            default: {
                PremiumActivity activity2 = (PremiumActivity) owner;
                int flags = PremiumActivity.DEFAULT_FLAGS;
                i3.b_2.i(activity2, "this$0");
                activity2.connectBilling();
                if (!activity2.isPremium) {
                    // The one-second delay gives the billing connection time before the premium
                    // state is acted on.
                    new Handler().postDelayed(new androidx.activity.j_2(activity2, 2), 1000L);
                } else {
                    new Handler().postDelayed(new BillingRetryRunnable(activity2, 0), 1000L);
                }
                return;
            }
        }
    }

    /**
     * Reads the in-progress flag under the state's lock, so the value matches what the request
     * thread wrote.
     */
    private static boolean getRetryStatus(r7.e1_2 state) {
        boolean status;
        synchronized (state.e) {
            status = state.g;
        }
        return status;
    }
}
