/*
 * Parcel creator for the workout tag: it consumes one int and returns the shared Tag.Workout
 * object.
 */
package earth.prakan.whale.domain.transaction.type;

import android.os.Parcel;
import android.os.Parcelable;

public final class WorkoutTagCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      parcel.readInt();
      return Tag.Workout.instance;
   }

   @Override
   public final Object[] newArray(int size) {
      return new Tag.Workout[size];
   }
}
