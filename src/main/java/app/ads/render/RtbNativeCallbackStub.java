/*
 * Binder stub that decodes incoming native-ad callback transactions and forwards them to the
 * NativeCallbackImpl this stub is cast to. Code 1 delivers a loaded mapper, code 2 a failure
 * message and code 3 a structured error. Unknown codes return false without writing a reply.
 */
package app.ads.render;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ads.client.AdErrorParcel;

public abstract class RtbNativeCallbackStub extends BinderStub implements INativeCallback {
   public RtbNativeCallbackStub() {
      super("com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      NativeCallbackImpl callback;
      switch(code) {
      case 1:
         IBinder binder = data.readStrongBinder();
         IUnifiedNativeAdMapper mapper;
         // A null binder yields a null mapper. A same-process binder is used directly; any other
         // binder is wrapped in a proxy.
         if(binder == null) {
            mapper = null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
            if(localInterface instanceof IUnifiedNativeAdMapper) {
               mapper = (IUnifiedNativeAdMapper)localInterface;
            } else {
               mapper = new UnifiedNativeAdMapperProxy(binder);
            }
         }

         // Confirms the parcel holds no unread data before acting on the values read from it.
         ParcelHelper.checkNoRemaining(data);
         callback = (NativeCallbackImpl)this;
         // The mapper is stored before onLoaded runs, so the listener can read it from the holder.
         callback.mapperHolder.value = mapper;
         ((AdLoadListener)callback.listenerHolder.value).onLoaded();
         break;
      case 2:
         String error = data.readString();
         ParcelHelper.checkNoRemaining(data);
         callback = (NativeCallbackImpl)this;
         ((AdLoadListener)callback.listenerHolder.value).onFailed(0, error);
         break;
      case 3:
         AdErrorParcel adError = (AdErrorParcel)ParcelHelper.readParcelable(data, AdErrorParcel.CREATOR);
         ParcelHelper.checkNoRemaining(data);
         ((NativeCallbackImpl)this).onFailure(adError);
         break;
      default:
         return false;
      }

      reply.writeNoException();
      return true;
   }
}
