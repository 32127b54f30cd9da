/*
 * Scheduled task that binds a logger and an executor and fixes the base class's remaining
 * constructor arguments.
 */
package app.ads.render;

import app.ads.internal.InternalExecutor;

public final class AdRequestTask extends ScheduledTask {

   public AdRequestTask(AdLogger adLogger, InternalExecutor executor) {
      super(adLogger, executor, 5, null);
   }
}
