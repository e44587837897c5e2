/*
 * Restores Tag.Debt from a parcel as its shared instance and sizes Tag.Debt arrays.
 */
package earth.prakan.whale.domain.transaction.type;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class TagDebtCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The int read here is discarded; the returned object is always the same
        // Tag.Debt.instance.
        parcel.readInt();
        return Tag.Debt.instance;
    }

    @Override
    public final Object[] newArray(int size) {
        return new Tag.Debt[size];
    }
}
