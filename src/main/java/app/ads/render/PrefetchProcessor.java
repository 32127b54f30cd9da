/*
 * Async transform in which kind selects the step. Kind 0 parses a JSON object with a response
 * parser. Any other kind logs a prefetch telemetry event and then loads the prefetched ad. The
 * target is cast to the parser or the loader to match.
 */
package app.ads.render;

import app.ads.futures.PendingResult;

import java.util.Objects;

import org.json.JSONObject;

public final class PrefetchProcessor implements AsyncTransform {

   public final int kind;
   public final Object target;


   @Override
   public final PendingResult process(Object input) throws AdLoadException {
      switch(this.kind) {
      case 0:
         return ((JsonResponseParser)this.target).parse((JSONObject)input);
      default:
         PrefetchLoader loader = (PrefetchLoader)this.target;
         PrefetchResult result = (PrefetchResult)input;
         Objects.requireNonNull(loader);
         // The result, its response and its entry must all be non-null. Otherwise the step fails
         // with an AdLoadException carrying code 1.
         if(result != null && result.response != null && result.entry != null) {
            PrefetchEntryImpl entry = (PrefetchEntryImpl)result.entry;
            TelemetryEventBuilder eventBuilder = TelemetryEvent.newBuilder();
            TelemetryPartBuilder partBuilder = TelemetryPart.newBuilder();
            // The part builder is made mutable and copied before its instance is changed in place.
            partBuilder.ensureMutable();
            PrefetchInfo prefetchInfo = PrefetchInfo.getDefaultInstance();
            partBuilder.copyOnWrite();
            TelemetryPart.setPrefetchInfo(partBuilder.instance, prefetchInfo);
            eventBuilder.addPart(partBuilder);
            TelemetryEvent event = eventBuilder.build();
            // The event is dispatched through the request component's sink before loading, so the
            // telemetry is sent even if the load later fails.
            EventSink sink = result.response.request.getComponent().eventSink;
            Objects.requireNonNull(sink);
            sink.dispatch(new TelemetryEventAction(event));
            return loader.load(result.response, entry.payload);
         }

         throw new AdLoadException(1, "Empty prefetch");
      }
   }

   public PrefetchProcessor(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
