/*
 * Restores the income transaction type from a parcel by reading and discarding one int, then
 * returning the shared Income instance.
 */
package earth.prakan.whale.domain.transaction.type;

import android.os.Parcel;
import android.os.Parcelable;

public final class IncomeTypeCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      parcel.readInt();
      return TransactionType.Income.instance;
   }

   @Override
   public final Object[] newArray(int size) {
      return new TransactionType.Income[size];
   }
}
