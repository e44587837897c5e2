/*
 * Rebuilds a TransactionOption by passing the whole parcel to TransactionModel's creator.
 */
package earth.prakan.whale.ui.dialog.dialog_option;

import android.os.Parcel;
import android.os.Parcelable;

import earth.prakan.whale.domain.transaction.model.TransactionModel;

public final class TransactionOptionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Reads exactly what TransactionOption.writeToParcel wrote, because that method writes
        // only the transaction's own fields and adds no marker.
        return new OptionDialogType.TransactionOption(TransactionModel.CREATOR.createFromParcel(parcel));
    }

    @Override
    public Object[] newArray(int size) {
        return new OptionDialogType.TransactionOption[size];
    }
}
