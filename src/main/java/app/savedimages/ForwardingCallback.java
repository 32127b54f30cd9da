package app.savedimages;

import android.database.Cursor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdCache;
import app.callbacks.SplashCallback;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Tablayout.Tablayouts1;
import com.download.whatstatus.Tablayout.Tablayouts4;

import f6.n1_2;

import java.util.Objects;

import app.ads.render.ye0;

import r7.a1_2;
import r7.d1_2;

public final class ForwardingCallback
        implements SwipeRefreshLayout.OnRefreshListener, v5.b_2.a, u5.w_2.a, c8.d_2, r9.d_2,
        o6.b_2.c_2, Tablayouts4.ImageSorter, Tablayouts1.SecondActionListener {
    /**
     * Each method casts target to the type its interface expects; calling a method for a different
     * target type throws ClassCastException.
     */
    public final Object target;
    public ForwardingCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void h() {
        SplashActivity activity = (SplashActivity) this.target;
        boolean limitAdTracking = SplashActivity.adsInitialized;
        Objects.requireNonNull(activity);
        SplashCallback adsReadyCallback = new SplashCallback(activity);

        // If the first check passes, the ready callback runs immediately and no consent form is
        // loaded.
        if (r7.a.o(activity).s().a()) {
            adsReadyCallback.proceed();
        } else {
            r7.n_2 consentInfo = r7.a.o(activity).u();

            r7.g0_2.a();

            e3.i_2 onSuccess = new e3.i_2(activity, adsReadyCallback, 2);
            ye0 onError = new ye0(adsReadyCallback, 6);

            Objects.requireNonNull(consentInfo);
            r7.g0_2.a();

            r7.o_2 consentForm = (r7.o_2) consentInfo.c.get();

            // An absent form is reported to the error callback with code 3 rather than being
            // thrown.
            if (consentForm == null) {
                // No form to show: report the error to the callback
                onError.c(new d1_2(3, "No available form can be built.").a());
            } else {
                n1_2 mb = (n1_2) consentInfo.a.a_7();
                mb.v = consentForm;

                ((r7.l_2) ((a1_2) mb.b().e).a_7()).b(onSuccess, onError);
            }
        }
    }


    @Override
    public final void sortByImageName() {
        ((SavedImagesFragment2) this.target).sortByImageName();
    }

    @Override
    public final void onSecondAction() {
        ((PreviewScreen) this.target).onSecondAction();
    }



    @Override
    public final Object d(Object obj) {
        u5.w_2 mediaProcessor = (u5.w_2) this.target;
        Cursor cursor = (Cursor) obj;
        k5.b_2 logger = u5.w_2.y;

        // Each row is read as column 0 an int id and column 1 a message string. Every row is
        // marked MESSAGE_TOO_OLD, and the cursor is not closed here.
        while (cursor.moveToNext()) {
            int messageId = cursor.getInt(0);
            String message = cursor.getString(1);
            mediaProcessor.j(messageId, q5.c_2.a.MESSAGE_TOO_OLD, message);
        }
        return null;
    }


    @Override
    public final void onRefresh() {
        ((StatusVideoFragment2) this.target).refreshVideos();
    }

    @Override
    public final Object f() {
        t5.q picker = (t5.q) this.target;

        for (n5.q item : picker.b.p()) {
            picker.c.a(item, 1);
        }
        return null;
    }

    @Override
    public final void g(c8.i_2 event) {
        ab.o0_2.a task = (ab.o0_2.a) this.target;
        int i = ab.n0_2.u;
        task.a();
    }

    @Override
    public void a(o6.b_2 result) {
        pb.l_2 callback = (pb.l_2) this.target;
        i3.b_2.i(callback, "$callback");
        // Stores the ad and clears loading before the callbacks run, so a callback sees the ad as
        // ready. The pending callback is cleared after one notification.
        AdCache.loadedAd = result;
        AdCache.loading = false;
        Boolean loaded = Boolean.TRUE;
        callback.h(loaded);
        pb.l_2 pending = AdCache.pendingCallback;
        if (pending != null) {
            pending.h(loaded);
        }
        AdCache.pendingCallback = null;
    }
}
