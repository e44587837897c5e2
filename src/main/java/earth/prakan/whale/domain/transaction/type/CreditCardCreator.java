/*
 * Restores PaymentMethod.CreditCard from a parcel: one int is read to advance the read position,
 * its value is ignored, and the single shared instance is returned.
 */
package earth.prakan.whale.domain.transaction.type;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CreditCardCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.readInt();
        return PaymentMethod.CreditCard.INSTANCE;
    }

    @Override
    public final Object[] newArray(int size) {
        return new PaymentMethod.CreditCard[size];
    }
}
