/*
 * Adapts binder-side app event calls to an AppEventCallback. Named events are wrapped into an
 * AppEvent, and plain messages are passed through unchanged.
 */
package app.ads.render;

import android.os.Bundle;

import app.ads.appevents.AppEvent;
import app.ads.appevents.AppEventCallback;
import app.ads.client.AppEventParcel;

public final class AppEventListenerBridge extends AppEventListenerStub {
   public final AppEventCallback callback;

   public AppEventListenerBridge(AppEventCallback callback) {
      super();
      this.callback = callback;
   }

   @Override
   public final void onAppEvent(String name, String data, Bundle extras) {
      // The parcel constructor takes the extras before the data, which is the reverse of the
      // incoming argument order.
      AppEventParcel eventParcel = new AppEventParcel(name, extras, data);
      AppEvent event = new AppEvent(eventParcel);
      this.callback.onEvent(event);
   }

   @Override
   public final void onMessage(String message) {
      this.callback.onMessage(message);
   }
}
