/*
 * Rebuilds a SelectPaymentMethod from a parcel by reading back the payment method that its
 * writeToParcel stored.
 */
package earth.prakan.whale.ui.dialog.dialog_option;

import android.os.Parcel;
import android.os.Parcelable;

import earth.prakan.whale.domain.transaction.type.PaymentMethod;

public final class SelectPaymentMethodCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Uses this class's loader to resolve the written PaymentMethod class, and a value written
        // as null comes back as null.
        return new OptionDialogType.SelectPaymentMethod((PaymentMethod) parcel.readParcelable(OptionDialogType.SelectPaymentMethod.class.getClassLoader()));
    }

    @Override
    public Object[] newArray(int size) {
        return new OptionDialogType.SelectPaymentMethod[size];
    }
}
