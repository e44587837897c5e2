/*
 * Parcel creator for the travel tag that skips one int and returns the shared Tag.Travel object
 * instead of building one.
 */
package earth.prakan.whale.domain.transaction.type;

import android.os.Parcel;
import android.os.Parcelable;

public final class TravelTagCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      parcel.readInt();
      return Tag.Travel.instance;
   }

   @Override
   public final Object[] newArray(int size) {
      return new Tag.Travel[size];
   }
}
