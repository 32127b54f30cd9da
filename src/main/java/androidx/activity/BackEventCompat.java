/*
 * Copies the four values of a platform BackEvent into immutable public fields: the constructor
 * reads each one through the shared helper instance in class a, and toString prints them back for
 * logging.
 */
package androidx.activity;

import android.window.BackEvent;

import java.util.Objects;

public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    /**
     * Prints the touch coordinates first, then progress and edge, e.g. BackEventCompat{touchX=1.0,
     * touchY=2.0, progress=0.5, swipeEdge=0}.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("BackEventCompat{touchX=");
        builder.append(this.touchX);
        builder.append(", touchY=");
        builder.append(this.touchY);
        builder.append(", progress=");
        builder.append(this.progress);
        builder.append(", swipeEdge=");
        builder.append(this.swipeEdge);
        builder.append('}');
        return builder.toString();
    }

    public BackEventCompat(BackEvent backEvent) {
        float eventTouchX;
        float eventTouchY;
        float eventProgress;
        int eventSwipeEdge;
        // A null event is rejected here, before any value is read, and the fields keep the values
        // as read at construction.
        Objects.requireNonNull(backEvent, "backEvent");
        a backEventHelper = a.a;
        eventTouchX = backEventHelper.d(backEvent);
        eventTouchY = backEventHelper.e(backEvent);
        eventProgress = backEventHelper.b(backEvent);
        eventSwipeEdge = backEventHelper.c(backEvent);
        this.touchX = eventTouchX;
        this.touchY = eventTouchY;
        this.progress = eventProgress;
        this.swipeEdge = eventSwipeEdge;
    }
}
