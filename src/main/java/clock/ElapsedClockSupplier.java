/*
 * Provider that returns a fresh ElapsedRealtimeClock, which reads time since boot, on each get;
 * the nested holder keeps one shared supplier.
 */
package clock;

import javax.inject.Provider;

public final class ElapsedClockSupplier implements Provider {
    public final static class ElapsedClockHolder {

        public final static ElapsedClockSupplier INSTANCE = new ElapsedClockSupplier();
    }


    @Override
    public final Object get() {
        return new ElapsedRealtimeClock();
    }
}
