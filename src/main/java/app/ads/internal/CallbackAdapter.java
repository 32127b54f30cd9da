/*
 * Adapts one object to several callback interfaces. The kind set at construction chooses what
 * onSuccess and onFailure do, and the untyped slots first and second hold whatever each kind
 * needs. Kind 3 forwards success values to a sink in first and failures to a completion listener
 * in second. Other kinds treat first as a display controller: onSuccess stores the delivered view
 * and hands a new session to its pending result, and onFailure optionally reports the error.
 * handleError and onMessage ignore the kind and read the slots directly.
 */
package app.ads.internal;

import android.content.Context;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicInteger;

import app.ads.api.ErrorInfo;
import app.ads.client.ClientConfig;
import app.ads.core.AdServices;
import app.ads.events.ErrorCallback;
import app.ads.lang.ConstructorMarker;
import app.ads.render.CompletionCallback;
import app.ads.render.CompletionListener;
import app.ads.render.DisplayController;
import app.ads.render.DisplayState;
import app.ads.render.EventPayload;
import app.ads.render.Flags;
import app.ads.render.RemoteCallback;
import app.ads.render.ResumableView;
import app.ads.render.SessionResult;
import app.ads.render.SettableResult;
import app.ads.render.ValueConsumer;
import app.ads.render.ValueSink;
import app.ads.util.AdLog;
import app.ads.util.MessageHandler;

public final class CallbackAdapter implements MessageHandler, ErrorCallback, CompletionCallback, ValueConsumer {

    public final int kind;
    public Object first;
    public Object second;

    public CallbackAdapter(int kind) {
        this.kind = kind;
        // Only kind 9 gets two fresh counters; every other kind leaves both slots null.
        if (kind != 9) {
            return;
        }
        this.first = new AtomicInteger();
        this.second = new AtomicInteger();
    }

    public CallbackAdapter(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The marker only tells this overload apart; the argument order is the reverse of the
     * three-argument constructor, so the value for second comes first.
     */
    public CallbackAdapter(Object second, Object first, int kind, ConstructorMarker marker) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * The first argument is dropped, and only the second and third are kept, in first and second.
     */
    public CallbackAdapter(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = second;
        this.second = third;
    }

    /**
     * Fixes kind 4 and stores a constant string that onSuccess later passes to createSession.
     */
    public CallbackAdapter(DisplayController controller) {
        this.kind = 4;
        this.second = "Google";
        this.first = controller;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 3:
                ((ValueSink) this.first).deliver(result);
                return;
            default:
                DisplayController controller = (DisplayController) this.first;
                ResumableView view = (ResumableView) result;
                DisplayState state = controller.displayState;
                // The view is written under the state's lock so readers synchronizing on the same
                // state see it.
                synchronized (state) {
                    state.view = view;
                }
                SettableResult pending = controller.displayState.pendingResult();
                SessionResult session = controller.createSession((String) this.second, true);
                // With both present, the pending result is fed from the session. With a pending
                // result but no session, it is cancelled. With no pending result, nothing happens.
                if (session != null && pending != null) {
                    pending.setSource(session);
                    return;
                } else if (pending != null) {
                    pending.cancel(false);
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void consume(Object obj) {
        EventPayload payload = (EventPayload) obj;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        try {
            ((RemoteCallback) this.first).onError(error.toParcel());
        } catch (RemoteException e2) {
            // A failed remote call is only logged, with an empty message.
            AdLog.error("", e2);
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        switch (this.kind) {
            case 3:
                ((CompletionListener) this.second).onComplete();
                return;
            default:
                // Failures are reported only when this flag is on; otherwise they are dropped.
                if (((Boolean) ClientConfig.instance.flags.get(Flags.reportOmidDisplayErrors)).booleanValue()) {
                    AdServices.instance.errorReporter.report(th, "omid native display exp");
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean onMessage(String str) {
        UtilHandler handler = AdSettingsHolder.handler;
        AdSettingsHolder holder = AdServices.instance.settingsHolder;
        AdSettingsHolder.handle((Context) this.first, (String) this.second, str);
        // Always reports the message as handled, whatever handle did with it.
        return true;
    }
}
