/*
 * Implements the consent manager's atomic operations on AggregateState using field updaters
 * supplied by the caller. One updater counts waiters down, and the other installs a listener set
 * at most once.
 */
package app.ads.render;

import app.ads.concurrent.ConsentManager;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicHelperImpl extends ConsentManager {
   public final AtomicReferenceFieldUpdater waiterUpdater;
   public final AtomicIntegerFieldUpdater countUpdater;

   public AtomicHelperImpl(AtomicReferenceFieldUpdater waiterUpdater, AtomicIntegerFieldUpdater countUpdater) {
      this.waiterUpdater = waiterUpdater;
      this.countUpdater = countUpdater;
   }

   @Override
   public final int decrementWaiters(AggregateState state) {
      // Returns the count after decrementing, so a result of 0 means this call removed the last
      // waiter.
      return this.countUpdater.decrementAndGet(state);
   }

   // Retries until the set is installed or another thread has already installed one.
   @Override
   public final void setListeners(AggregateState state, Set listeners) {
      while(true) {
         AtomicReferenceFieldUpdater updater = this.waiterUpdater;
         while(true) {
            boolean swapped;
            if(updater.compareAndSet(state, null, listeners)) {
               swapped = true;
            } else {
               // A failed swap followed by a null read means the field was cleared in between, so
               // the swap is tried again at once.
               if(updater.get(state) == null) {
                  continue;
               }
               swapped = false;
            }

            // If another thread's set is already present, this call returns and leaves that set in
            // place; it never overwrites an installed set.
            if(swapped || updater.get(state) != null) {
               return;
            }
            break;
         }
      }
   }
}
