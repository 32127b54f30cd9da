/*
 * Adapts a plain ExecutorService to the listening executor base. It forwards execute, shutdown,
 * shutdownNow, isShutdown, isTerminated and awaitTermination straight to the wrapped service.
 */
package app.ads.render;

import app.ads.text.TextConcat;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ExecutorServiceWrapper extends ListeningExecutorBase {

   public final ExecutorService executor;

   @Override
   public final String toString() {
      // The base class's text is followed by the wrapped executor's own text in brackets, for
      // example the base text followed by "[" + executor + "]".
      String executorText = String.valueOf(this.executor);
      return TextConcat.concat(super.toString(), "[", executorText, "]");
   }

   public ExecutorServiceWrapper(ExecutorService executor) {
      // A null executor is rejected at construction, so the forwarded calls never dereference a
      // null field.
      Objects.requireNonNull(executor);
      this.executor = executor;
   }

   @Override
   public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
      return this.executor.awaitTermination(timeout, unit);
   }

   @Override
   public final void execute(Runnable runnable) {
      this.executor.execute(runnable);
   }

   @Override
   public final boolean isShutdown() {
      return this.executor.isShutdown();
   }

   @Override
   public final boolean isTerminated() {
      return this.executor.isTerminated();
   }

   @Override
   public final void shutdown() {
      this.executor.shutdown();
   }

   @Override
   public final List<Runnable> shutdownNow() {
      return this.executor.shutdownNow();
   }
}
