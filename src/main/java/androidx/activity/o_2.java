/*
 * Runnable that, for a tab selection, moves the view pager to the tab's position, stores that
 * position in selectedTab and resets the shared launch counter to 0.
 */
package androidx.activity;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Tablayout.Tablayouts5;
import com.google.android.material.tabs.TabLayout;

public final class o_2 implements Runnable {

    public final int t;

    public final Object u;

    public final Object v;

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.t;
        // Every mode other than 1 is treated as a tab selection; mode 1 does nothing.
        if (mode != 1) {
            Tablayouts5 tablayouts5 = (Tablayouts5) this.u;
            TabLayout.Tab tab = (TabLayout.Tab) this.v;
            // The pager page and selectedTab both get the same index from getPosition, e.g.
            // tapping the third tab gives 2 for both.
            tablayouts5.viewPager.setCurrentItem(tab.getPosition());
            tablayouts5.selectedTab = tab.getPosition();
            SplashActivity.launchCount = 0;
            return;
        }
    }

    public o_2(Object first, Object second, int mode) {
        this.t = mode;
        this.u = first;
        this.v = second;
    }
}
