/*
 * Parcelable that pairs an ad size with an ad unit id and writes them as a safe-parcel object. The
 * size goes under field id 2 and the unit id under field id 3.
 */
package app.ads.render;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads.client.AdSizeParcel;
import app.ads.safeparcel.SafeParcelBase;
import app.ads.serialization.ParcelWriter;

public final class AdSizeParcelable extends SafeParcelBase {

   public static final Parcelable.Creator<AdSizeParcelable> CREATOR = new AdSizeParcelableCreator();
   public final AdSizeParcel adSize;
   public final String adUnitId;


   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The header opened here must be closed by finishObjectHeader after both fields are written.
      // Readers depend on field ids 2 and 3 staying as they are.
      int header = ParcelWriter.beginObjectHeader(parcel, 20293);
      AdSizeParcel size = this.adSize;
      ParcelWriter.writeParcelable(parcel, 2, size, flags);
      String unitId = this.adUnitId;
      ParcelWriter.writeString(parcel, 3, unitId);
      ParcelWriter.finishObjectHeader(parcel, header);
   }

   public AdSizeParcelable(AdSizeParcel adSize, String adUnitId) {
      this.adSize = adSize;
      this.adUnitId = adUnitId;
   }
}
