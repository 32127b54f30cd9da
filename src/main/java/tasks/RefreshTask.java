/*
 * A Runnable that keeps one fragment and, each time it runs, calls that fragment's refreshMedia,
 * so the reload happens when the task runs, not when it is created.
 */
package tasks;

import app.savedimages.StatusImageFragment;

/**
 * Posted when the Parallel Space status grid comes back to the front: reloads its statuses, as a
 * swipe-to-refresh does.
 */
public final class RefreshTask implements Runnable {
    public final StatusImageFragment fragment;

    public RefreshTask(StatusImageFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshMedia();
    }
}
