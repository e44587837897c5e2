/*
 * Restores the vehicle tag by reading and ignoring one int from the parcel, then returning the
 * shared Tag.Vehicle instance.
 */
package earth.prakan.whale.domain.transaction.type;

import android.os.Parcel;
import android.os.Parcelable;

public final class VehicleTagCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      parcel.readInt();
      return Tag.Vehicle.instance;
   }

   @Override
   public final Object[] newArray(int size) {
      return new Tag.Vehicle[size];
   }
}
