/*
 * Task callback that, when a task completes, turns it into a result through
 * MapperCallbackHandler.toResult. It delivers that result, with the stored message, to the
 * handler.
 */
package app.ads.render;

import app.ads.tasks.Task;
import app.ads.tasks.TaskCallback;

public final class MapperCallbackTask extends TaskCallback {
   public final String message;
   public final MapperCallbackHandler handler;

   public MapperCallbackTask(MapperCallbackHandler handler, String message) {
      super();
      this.message = message;
      this.handler = handler;
   }

   @Override
   public final void run(Task task) {
      this.handler.deliver(MapperCallbackHandler.toResult(task), this.message);
   }
}
