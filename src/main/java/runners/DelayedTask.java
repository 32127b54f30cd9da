/*
 * Runs one call that rescans and refreshes through NotifyAdapterRunnable.
 */
package runners;

import app.runnables.NotifyAdapterRunnable;
import app.savedimages.VideosFragment;

/**
 * Posted after a video is deleted in the parallel-space saved-videos grid: rescans the deleted path,
 * reloads the fragment's list and redraws the fragment.
 */
public final class DelayedTask implements Runnable {
    public final VideosFragment.VideoAdapter adapter;

    public DelayedTask(VideosFragment.VideoAdapter adapter, int kind) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // selectedPath is a static field read when the task runs, not when it was posted, so a
        // later selection made before the task runs changes which path is rescanned.
        NotifyAdapterRunnable.rescan(adapter.fragment, VideosFragment.selectedPath);
    }
}
