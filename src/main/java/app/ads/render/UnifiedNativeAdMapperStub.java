/*
 * Binder stub that serves a native ad mapper to remote callers. For each transaction code it reads
 * a field or calls a method on the UnifiedNativeAdMapperImpl this stub is cast to, then writes the
 * outcome to the reply. Codes 2 to 18 and 23 to 25 are getters. Codes 19 to 22 perform actions:
 * recording an impression, handling a click, and tracking or untracking views. Each handled code
 * writes the no-exception header before any value, and unknown codes return false.
 */
package app.ads.render;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

import app.ads.binder.WrapperReader;
import app.ads.dynamic.ObjectWrapper;

import java.util.List;

public abstract class UnifiedNativeAdMapperStub extends BinderStub implements IUnifiedNativeAdMapper {

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      double starRating;
      List images;
      boolean flag;
      String text;
      Bundle extras;
      IInterface result;
      ObjectWrapper wrapper;
      switch (code) {
         // Text fields are copied straight from the wrapped mapper and may be null, which
         // writeString encodes as a null string.
         case 2: {
            text =
                  ((UnifiedNativeAdMapperImpl) this).mapper.headline;
            reply.writeNoException();
            reply.writeString(text);
            return true;
         }
         case 3: {
            // The image list is sent with writeList, so its elements must be types Parcel can
            // write.
            images =
                  ((UnifiedNativeAdMapperImpl) this).getImages();
            reply.writeNoException();
            reply.writeList(images);
            return true;
         }
         case 4: {
            text =
                  ((UnifiedNativeAdMapperImpl) this).mapper.body;
            reply.writeNoException();
            reply.writeString(text);
            return true;
         }
         case 5: {
            // The icon is sent as a strong binder interface through ParcelHelper.
            result =
                  ((UnifiedNativeAdMapperImpl) this).getIcon();
            reply.writeNoException();
            ParcelHelper.writeStrongInterface(reply, result);
            return true;
         }
         case 6: {
            text =
                  ((UnifiedNativeAdMapperImpl) this).mapper.callToAction;
            reply.writeNoException();
            reply.writeString(text);
            return true;
         }
         case 7: {
            text =
                  ((UnifiedNativeAdMapperImpl) this).mapper.advertiser;
            reply.writeNoException();
            reply.writeString(text);
            return true;
         }
         case 8: {
            // The star rating is sent as a double.
            starRating =
                  ((UnifiedNativeAdMapperImpl) this).getStarRating();
            reply.writeNoException();
            reply.writeDouble(starRating);
            return true;
         }
         case 9: {
            text =
                  ((UnifiedNativeAdMapperImpl) this).mapper.store;
            reply.writeNoException();
            reply.writeString(text);
            return true;
         }
         case 10: {
            text =
                  ((UnifiedNativeAdMapperImpl) this).mapper.price;
            reply.writeNoException();
            reply.writeString(text);
            return true;
         }
         case 11: {
            result =
                  ((UnifiedNativeAdMapperImpl) this).getVideoController();
            reply.writeNoException();
            ParcelHelper.writeStrongInterface(reply, result);
            return true;
         }
         // Code 12 replies with a null interface without touching the mapper.
         case 12: {
            result =
                  null;
            reply.writeNoException();
            ParcelHelper.writeStrongInterface(reply, result);
            return true;
         }
         // Codes 13 and 14 call their getter, but the reply carries a null interface whatever it
         // returns.
         case 13: {
            ((UnifiedNativeAdMapperImpl) this).getMediaView();
            result =
                  null;
            reply.writeNoException();
            ParcelHelper.writeStrongInterface(reply, result);
            return true;
         }
         case 14: {
            ((UnifiedNativeAdMapperImpl) this).getAdChoicesContent();
            result =
                  null;
            reply.writeNoException();
            ParcelHelper.writeStrongInterface(reply, result);
            return true;
         }
         case 15: {
            result =
                  ((UnifiedNativeAdMapperImpl) this).getAdChoicesInfo();
            reply.writeNoException();
            ParcelHelper.writeStrongInterface(reply, result);
            return true;
         }
         case 16: {
            extras =
                  ((UnifiedNativeAdMapperImpl) this).mapper.extras;
            reply.writeNoException();
            ParcelHelper.writeParcelable(reply, extras);
            return true;
         }
         case 17: {
            // Booleans are encoded as int 1 for true and 0 for false.
            flag =
                  ((UnifiedNativeAdMapperImpl) this).mapper.overrideImpressionRecording;
            reply.writeNoException();
            ClassLoader impressionLoader =
                  ParcelHelper.classLoader;
            reply.writeInt(flag ?1 : 0);
            return true;
         }
         case 18: {
            flag =
                  ((UnifiedNativeAdMapperImpl) this).mapper.overrideClickHandling;
            reply.writeNoException();
            ClassLoader clickLoader =
                  ParcelHelper.classLoader;
            reply.writeInt(flag ?1 : 0);
            return true;
         }
         // Code 19 reads no arguments and replies with only the exception header.
         case 19: {
            ((UnifiedNativeAdMapperImpl) this).recordImpression();
            reply.writeNoException();
            return true;
         }
         case 20: {
            // The clicked view arrives as a wrapper read from the request parcel.
            ObjectWrapper clickedView =
                  WrapperReader.readWrapper(data, data);
            ((UnifiedNativeAdMapperImpl) this).handleClick(clickedView);
            reply.writeNoException();
            return true;
         }
         case 21: {
            // The read order is container view, then clickable views, then a third wrapper, and it
            // matches the order of trackViews' parameters. A caller must write them in this order.
            ObjectWrapper containerView =
                  ObjectWrapper.Stub.asInterface(data.readStrongBinder());
            ObjectWrapper clickableViews =
                  ObjectWrapper.Stub.asInterface(data.readStrongBinder());
            wrapper =
                  WrapperReader.readWrapper(data, data);
            ((UnifiedNativeAdMapperImpl) this).trackViews(containerView, clickableViews, wrapper);
            reply.writeNoException();
            return true;
         }
         case 22: {
            // The view to untrack is read the same way as the clicked view in code 20.
            ObjectWrapper trackedView =
                  WrapperReader.readWrapper(data, data);
            ((UnifiedNativeAdMapperImpl) this).untrackView(trackedView);
            reply.writeNoException();
            return true;
         }
         case 23: {
            ((UnifiedNativeAdMapperImpl) this).getMediaContentAspectRatio();
            reply.writeNoException();
            reply.writeFloat(0.0F);
            return true;
         }
         case 24: {
            ((UnifiedNativeAdMapperImpl) this).getDuration();
            reply.writeNoException();
            reply.writeFloat(0.0F);
            return true;
         }
         case 25: {
            ((UnifiedNativeAdMapperImpl) this).getCurrentTime();
            reply.writeNoException();
            reply.writeFloat(0.0F);
            return true;
         }
         default: {
            // Returning false leaves unknown codes to the binder framework and writes nothing to
            // the reply.
            return false;
         }
      }
   }

   public UnifiedNativeAdMapperStub() {
      // This descriptor string is the same one RtbNativeCallbackStub passes to
      // queryLocalInterface, so a same-process caller gets this object directly instead of a
      // proxy.
      super("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
   }

}
