package clock;

import android.os.SystemClock;

/**
 * Uses time since boot, which keeps counting during deep sleep and is not changed when the user
 * sets the clock.
 */
public final class ElapsedRealtimeClock implements Clock {

    /**
     * Returns the milliseconds elapsed since boot.
     */
    @Override
    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
