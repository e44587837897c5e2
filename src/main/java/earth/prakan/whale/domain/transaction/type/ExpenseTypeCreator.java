/*
 * Rebuilds the expense transaction type from a parcel by consuming one int and returning the
 * shared Expense instance.
 */
package earth.prakan.whale.domain.transaction.type;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExpenseTypeCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      parcel.readInt();
      return TransactionType.Expense.instance;
   }

   @Override
   public final Object[] newArray(int size) {
      return new TransactionType.Expense[size];
   }
}
