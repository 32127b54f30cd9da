/*
 * Callable that waits for three pending results, the ad response, its JSON and the ad config, and
 * bundles them into an AdResponseBundle. When enabled, it first records the time the HTTP response
 * became ready.
 */
package app.ads.render;

import android.os.BaseBundle;

import app.ads.client.ClientSingletons;
import app.ads.futures.PendingResult;
import app.ads.runtime.AdsRuntime;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class ResponseCombiner implements Callable {

   public final RequestTimingInfo requestInfo;
   public final PendingResult responseFuture;
   public final PendingResult jsonFuture;
   public final PendingResult configFuture;


   @Override
   public final Object call() throws InterruptedException, ExecutionException {
      FlagKey timingFlag = Flags.RESPONSE_TIMING_ENABLED;
      // The timestamp is stored only when the timing flag is on and the request has a timings
      // bundle. It uses wall-clock milliseconds, and the runtime clock is only checked for null.
      if(((Boolean)ClientSingletons.INSTANCE.flags.getValue(timingFlag)).booleanValue()) {
         BaseBundle timings = this.requestInfo.timings;
         if(timings != null) {
            Objects.requireNonNull(AdsRuntime.INSTANCE.clock);
            long now = System.currentTimeMillis();
            timings.putLong("http-response-ready", now);
         }
      }

      // Each get blocks until its future completes, so the call waits for the slowest of the
      // three. A failure in any of them surfaces as ExecutionException, and no bundle is built.
      AdResponse response = (AdResponse)this.responseFuture.get();
      JSONObject json = (JSONObject)this.jsonFuture.get();
      AdConfig config = (AdConfig)this.configFuture.get();
      AdResponseBundle bundle = new AdResponseBundle(response, json, config);
      return bundle;
   }

   public ResponseCombiner(RequestTimingInfo requestInfo, PendingResult responseFuture, PendingResult jsonFuture, PendingResult configFuture) {
      this.requestInfo = requestInfo;
      this.responseFuture = responseFuture;
      this.jsonFuture = jsonFuture;
      this.configFuture = configFuture;
   }
}
