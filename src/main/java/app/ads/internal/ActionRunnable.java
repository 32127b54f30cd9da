/*
 * Wraps one target object with an integer tag, so a single Runnable class can carry several
 * unrelated deferred actions. run casts the target to the type the tag selects and makes one call
 * on it. Tag and target are fixed at construction, so each tag must be paired with a target of the
 * matching type or run throws a ClassCastException. Tags 0 to 8 each have a case; any other tag
 * falls to the default, which emits a status report and notifies a response listener.
 */
package app.ads.internal;

import android.os.RemoteException;
import android.os.SystemClock;

import app.ads.callback.ResponseWaiter;
import app.ads.client.AdLoadInfo;
import app.ads.render.AdLoadNotifier;
import app.ads.render.BaseRenderListener;
import app.ads.render.CodedException;
import app.ads.render.CompletionCallback;
import app.ads.render.InitializationTracker;
import app.ads.render.ListenerOwner;
import app.ads.render.LoadCallback;
import app.ads.render.PendingAction;
import app.ads.render.RenderListener;
import app.ads.render.ResumableView;
import app.ads.render.StateOwner;
import app.ads.response.StatusReport;
import app.ads.util.AdLog;
import app.ads.wrapper.ValueWrapper;

public final class ActionRunnable implements Runnable {

    public final int type;
    public final Object target;

    /**
     * Shortcut for tag 1, so run resets the thread priority before delegating to the wrapped
     * Runnable.
     */
    public ActionRunnable(Runnable runnable) {
        this.type = 1;
        this.target = runnable;
    }

    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                AdManager manager = (AdManager) target;
                manager.process(manager.input);
                return;
            case 1:
                // Priority 0 is the default Android thread priority, so the wrapped task runs at
                // normal priority on whichever thread calls run.
                android.os.Process.setThreadPriority(0);
                ((Runnable) target).run();
                return;
            case 2:
                RenderListener listener = ((ListenerOwner) target).listener;
                // With no listener attached there is nothing to dispatch, and the case returns
                // quietly.
                if (listener != null) {
                    ((BaseRenderListener) listener).dispatch();
                    return;
                }
                return;
            case 3:
                final AdLoadNotifier notifier = (AdLoadNotifier) target;
                LoadCallback callback = notifier.params.loadCallback;
                if (callback != null) {
                    try {
                        // The load info is fetched from the notifier's provider when run executes,
                        // not when this runnable was built.
                        callback.notifyAdLoad((AdLoadInfo) notifier.infoProvider.get(), new ValueWrapper<>(notifier.context));
                        return;
                    } catch (RemoteException e) {
                        AdLog.error("RemoteException when notifyAdLoad is called", e);
                        return;
                    }
                }
                return;
            case 4:
                ((ResumableView) target).onResume();
                return;
            case 5:
                ((CompletionCallback) target).onFailure(new CodedException(3));
                return;
            case 6:
                InitializationTracker tracker = (InitializationTracker) target;
                // The completion check and the timeout bookkeeping happen under the tracker's
                // lock, so no other code synchronized on the tracker can interleave with them.
                synchronized (tracker) {
                    // Acts only if initialization has not completed by now; otherwise this case
                    // does nothing.
                    if (!tracker.completed) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // The elapsed time is elapsedRealtime minus startTime, cast to int; for
                        // example, a start of 1000 and a current value of 6000 record 5000.
                        tracker.recordStatus("com.google.android.gms.ads.MobileAds", false, "Timeout.", (int) (elapsedRealtime - tracker.startTime));
                        tracker.statusListener.onStatus("com.google.android.gms.ads.MobileAds", "timeout");
                        tracker.statusLog.add("com.google.android.gms.ads.MobileAds", "timeout");
                        // Failing the future lets code waiting on the result stop waiting.
                        tracker.resultFuture.fail(new Exception());
                    }
                }
                return;
            case 7:
                ((PendingAction) target).perform();
                return;
            case 8:
                ((StateOwner) target).session.controller.reset();
                return;
            // Any tag outside 0 to 8 lands here, so the target must then be a
            // ResponseWaiter.Listener.
            default:
                new StatusReport(3, "No valid response received yet.").emit();
                ((ResponseWaiter.Listener) target).onNoResponse();
                return;
        }
    }
}
