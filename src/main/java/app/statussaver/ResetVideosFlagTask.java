/*
 * Holds no state, so the single INSTANCE can be handed to any caller that needs VideosList.sharing
 * cleared, without allocating a new task.
 */
package app.statussaver;

import com.download.whatstatus.Activity.VideosList;

/* ● Runnable that resets VideosList.sharing to false.────────────*/
public final class ResetVideosFlagTask implements Runnable {
    public static final ResetVideosFlagTask INSTANCE = new ResetVideosFlagTask();

    @Override
    public void run() {
        VideosList.sharing = false;
    }
}
