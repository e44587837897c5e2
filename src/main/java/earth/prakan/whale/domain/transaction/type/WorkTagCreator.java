/*
 * Reads past one int in the parcel and returns the shared Tag.Work instance rather than creating a
 * new one.
 */
package earth.prakan.whale.domain.transaction.type;

import android.os.Parcel;
import android.os.Parcelable;

public final class WorkTagCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      parcel.readInt();
      return Tag.Work.instance;
   }

   @Override
   public final Object[] newArray(int size) {
      return new Tag.Work[size];
   }
}
