/*
 * An abstract base that holds a public, settable tracker; each subclass decides what being set
 * finished or unfinished does.
 */
package transitions;

import progress.ProgressTracker;

/**
 * What VisibilityCallback reports to: a transition driven by a progress tracker, finished or not.
 */
public abstract class TransitionHost {
    public ProgressTracker tracker;

    public abstract void setFinished(boolean finished);
}
