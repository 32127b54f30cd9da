package androidx.activity;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Tablayout.Tablayouts5;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;
import java.util.Random;

import runtime.KotlinUtils;

/**
 * Runnable with two targets, u and v, whose types depend on mode t.
 */
public final class o_2 implements Runnable {

    public final int t;

    public final Object u;

    public final Object v;

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.t;
        if (mode == 0) {
            ComponentActivity componentActivity = (ComponentActivity) this.u;
            OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) this.v;
            KotlinUtils.checkNotNullParameter(componentActivity, "this$0");
            KotlinUtils.checkNotNullParameter(onBackPressedDispatcher, "$dispatcher");
            int marker = ComponentActivity.M;
            // Adds the observer that attaches the back dispatcher at ON_CREATE.
            componentActivity.t.a(new f_2(onBackPressedDispatcher, componentActivity));
            return;
        }
        // Every mode other than 0 and 1 is treated as a tab selection.
        if (mode != 1) {
            Tablayouts5.TabSelectListener tabSelectListener = (Tablayouts5.TabSelectListener) this.u;
            TabLayout.g_2 tab = (TabLayout.g_2) this.v;
            tabSelectListener.outer.viewPager.setCurrentItem(tab.d);
            tabSelectListener.outer.selectedTabPosition = tab.d;
            SplashActivity.launchCount = 0;
            return;
        }
        ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.u;
        Context context = (Context) this.v;
        Objects.requireNonNull(profileInstallerInitializer);
        // On API 28 and above a helper builds the main-thread handler; earlier versions use a
        // plain Handler.
        Handler handler = Build.VERSION.SDK_INT >= 28 ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
        Random random = new Random();
        // Math.max(1000, 1) is always 1000, so the delay falls between 5000 and 5999 ms.
        handler.postDelayed(new p_2(context, 1), 5000 + random.nextInt(Math.max(1000, 1)));
    }

    public o_2(Object first, Object second, int mode) {
        this.t = mode;
        this.u = first;
        this.v = second;
    }
}
