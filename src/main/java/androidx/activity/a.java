/*
 * Wraps the platform BackEvent constructor and getters behind one shared instance, so callers such
 * as BackEventCompat read touch position, progress and swipe edge through it.
 */
package androidx.activity;

import android.window.BackEvent;

import java.util.Objects;

public final class a {

    public static final a a = new a();

    /**
     * Builds a platform event from the four values in the order the constructor takes them; all
     * arguments are primitives, so no null check is needed.
     */
    public final BackEvent a(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float b(BackEvent backEvent) {
        // Each getter throws NullPointerException with the message backEvent on a null event
        // before reading it.
        Objects.requireNonNull(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int c(BackEvent backEvent) {
        Objects.requireNonNull(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float d(BackEvent backEvent) {
        Objects.requireNonNull(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float e(BackEvent backEvent) {
        Objects.requireNonNull(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
