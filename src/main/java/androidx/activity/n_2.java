/*
 * Runnable dispatching on its mode: mode 0 calls ComponentActivity.p on the target activity and
 * tolerates two specific failures, modes 1 and 2 each call one method on their target, and any
 * other mode leaves the image screen and rescans its filtered file.
 */
package androidx.activity;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.widget.f1;

import com.download.whatstatus.Activity.WhtsapImages;

import java.io.File;

import runtime.KotlinUtils;

public final class n_2 implements Runnable {

    public final int t;

    public final Object u;

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.t;
        if (mode == 0) {
            ComponentActivity componentActivity = (ComponentActivity) this.u;
            KotlinUtils.checkNotNullParameter(componentActivity, "this$0");
            try {
                ComponentActivity.p(componentActivity);
                return;
            } catch (IllegalStateException e) {
                if (!KotlinUtils.areEqual(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                    throw e;
                }
                return;
            } catch (NullPointerException e) {
                if (!KotlinUtils.areEqual(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                    throw e;
                }
                return;
            }
        }
        if (mode == 1) {
            ((f1) this.u).a();
        } else if (mode == 2) {
            ((androidx.emoji2.text.k_2.b_2) this.u).c();
        } else {
            WhtsapImages whtsapImages = (WhtsapImages) this.u;
            int firstIndex = WhtsapImages.FIRST_INDEX;
            whtsapImages.onBackPressed();
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(whtsapImages.currentFilterFile)));
            whtsapImages.sendBroadcast(intent);
        }
    }

    public n_2(Object target, int mode) {
        this.t = mode;
        this.u = target;
    }
}
