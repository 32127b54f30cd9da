/*
 * Dialog confirm listener that applies the gesture choice held in a shared counter and then
 * finishes the manager. Three indexes, fixed at construction, map the counter's value to an
 * action.
 */
package app.ads.internal;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

import app.ads.render.GestureType;

public final class GestureModeClickListener implements DialogInterface.OnClickListener {

    public final AdManager manager;
    public final AtomicInteger selection;
    public final int unchangedIndex;
    public final int shakeIndex;
    public final int flickIndex;

    public GestureModeClickListener(AdManager adManager, AtomicInteger atomicInteger, int unchangedIndex, int shakeIndex, int flickIndex) {
        this.manager = adManager;
        this.selection = atomicInteger;
        this.unchangedIndex = unchangedIndex;
        this.shakeIndex = shakeIndex;
        this.flickIndex = flickIndex;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AdManager adManager = this.manager;
        AtomicInteger atomicInteger = this.selection;
        int unchanged = this.unchangedIndex;
        int shake = this.shakeIndex;
        int flick = this.flickIndex;
        // Choosing the unchanged index skips setGesture entirely. The shake and flick indexes
        // select their gestures, and any other value sets NONE; for example, with indexes 0, 1 and
        // 2, a selection of 3 sets NONE.
        if (atomicInteger.get() != unchanged) {
            if (atomicInteger.get() == shake) {
                adManager.gestureController.setGesture(GestureType.SHAKE, true);
            } else if (atomicInteger.get() == flick) {
                adManager.gestureController.setGesture(GestureType.FLICK, true);
            } else {
                adManager.gestureController.setGesture(GestureType.NONE, true);
            }
        }
        // Runs on every path, including when the gesture is left unchanged.
        adManager.finish();
    }
}
