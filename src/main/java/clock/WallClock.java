package clock;

/**
 * Wall-clock time; it can jump when the device time is changed.
 */
public final class WallClock implements Clock {

    /**
     * Accesses the current time in milliseconds.
     */
    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
