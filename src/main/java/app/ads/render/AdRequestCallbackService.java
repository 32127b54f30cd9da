/*
 * Binder interface for submitting an ad request parcel, in its current or legacy form, together
 * with a callback.
 */
package app.ads.render;

import android.os.IInterface;

public interface AdRequestCallbackService extends IInterface {

   void submitRequest(RequestParcel request, RequestCallback callback);

   void submitRequestLegacy(LegacyRequestParcel request, RequestCallback callback);
}
