/*
 * Provider that returns a fresh WallClock, which reads System.currentTimeMillis, on each get; the
 * nested holder keeps one shared supplier.
 */
package clock;

import javax.inject.Provider;

public final class WallClockSupplier implements Provider {
    public final static class WallClockHolder {

        public final static WallClockSupplier INSTANCE = new WallClockSupplier();
    }


    @Override
    public final Object get() {
        return new WallClock();
    }
}
