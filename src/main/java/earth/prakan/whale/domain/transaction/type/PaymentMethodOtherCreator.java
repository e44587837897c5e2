/*
 * Restores PaymentMethod.Other from a parcel as its single shared INSTANCE and allocates
 * PaymentMethod.Other arrays of the requested size.
 */
package earth.prakan.whale.domain.transaction.type;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodOtherCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The int is consumed only to advance the parcel; whatever it holds, the same instance
        // comes back.
        parcel.readInt();
        return PaymentMethod.Other.INSTANCE;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new PaymentMethod.Other[size];
    }
}
