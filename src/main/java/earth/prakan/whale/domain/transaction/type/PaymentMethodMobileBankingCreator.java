/*
 * Rebuilds PaymentMethod.MobileBanking from a parcel by returning its one shared instance, and
 * makes typed arrays for it.
 */
package earth.prakan.whale.domain.transaction.type;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodMobileBankingCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // One int is read and dropped to move past it; the result never depends on its value.
        parcel.readInt();
        return PaymentMethod.MobileBanking.INSTANCE;
    }

    @Override
    public final Object[] newArray(int size) {
        return new PaymentMethod.MobileBanking[size];
    }
}
