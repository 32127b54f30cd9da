/*
 * Packs a deferred UI action into a Runnable: the constructor stores two untyped objects and a
 * kind, and run casts them according to that kind.
 */
package app.util;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Tablayout.Tablayouts4;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectTask implements Runnable {
    public final int kind;
    public final Object listener;
    public final Object tab;

    @Override public final void run() {
        // kind 0 hands a loaded typeface to its callback, any other kind applies a tab selection
        switch (kind) {
            case 0:
                ((ResourcesCompat.FontCallback) listener).onFontRetrieved((Typeface) tab);
                break;
            default:
                // The pager and currentTab are both set from the tab's position so they stay in
                // step, and SplashActivity.launchCount is reset to 0 on every switch.
                final Tablayouts4 host = (Tablayouts4) this.listener;
                TabLayout.Tab tab = (TabLayout.Tab) this.tab;
                host.viewPager.setCurrentItem(tab.getPosition());
                host.currentTab = tab.getPosition();
                SplashActivity.launchCount=0;
                break;
        }
    }

    /**
     * Arguments must match kind: a FontCallback and a Typeface for 0, a Tablayouts4 and a
     * TabLayout.Tab otherwise, or run throws ClassCastException.
     */
    public TabSelectTask(Object $listener, Object $tab, int $base) {
        kind = $base;

        listener = $listener;
        tab = $tab;
    }
}
