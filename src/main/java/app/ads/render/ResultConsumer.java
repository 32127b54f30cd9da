/*
 * Holds two objects whose meaning depends on the constructor used: a task event and its failure
 * for accept, or a label and track parameters for buildRows. Each method casts the fields to the
 * types it expects, so an instance built for one role raises ClassCastException in the other.
 */
package app.ads.render;

import java.util.List;

public final class ResultConsumer implements EventConsumer, TrackInfoFactory {

   public final Object primary;
   public final Object secondary;


   @Override
   public final void accept(Object listener) {
      TaskEvent event = (TaskEvent)this.primary;
      TaskListener taskListener = (TaskListener)listener;
      Object task = event.task;
      String name = event.name;
      Throwable failure = (Throwable)this.secondary;
      taskListener.onTaskFailed((TaskType)task, name, failure);
   }

   @Override
   public final List buildRows(int rendererIndex, TrackGroup group, int[] supports) {
      FixedListBuilder rows = new FixedListBuilder();
      // Builds one row per track in the group, each with that track's support value. For example,
      // a group of length 3 yields rows for indices 0, 1 and 2, so supports must hold at least
      // group.length entries.
      for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
         String label = (String)this.primary;
         TrackParameters parameters = (TrackParameters)this.secondary;
         rows.add(new TrackInfo(rendererIndex, group, trackIndex, parameters, supports[trackIndex], label));
      }
      return rows.build();
   }

   public ResultConsumer(String primary, String[] secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }

   public ResultConsumer(TaskEvent primary, Throwable secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }

   public ResultConsumer(TrackParameters secondary, String primary) {
      this.secondary = secondary;
      this.primary = primary;
   }
}
