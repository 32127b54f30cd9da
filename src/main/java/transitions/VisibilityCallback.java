/*
 * When the tracker finishes, tells the owner whether progress ended exactly at 1.
 */
package transitions;

import progress.ProgressTracker;

public final class VisibilityCallback implements ProgressTracker.OnStateListener {
    public final TransitionHost owner;

    public VisibilityCallback(TransitionHost owner) {
        this.owner = owner;
    }

    @Override public final void onFinished() {
        owner.setFinished(owner.tracker.getProgress() == 1);
    }
}
