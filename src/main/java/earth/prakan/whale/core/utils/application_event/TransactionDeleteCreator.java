/*
 * Rebuilds TransactionDelete events from a parcel. It reads one TransactionModel with that model's
 * creator, matching the event's writeToParcel, which writes only the item.
 */
package earth.prakan.whale.core.utils.application_event;

import android.os.Parcel;
import android.os.Parcelable;

import earth.prakan.whale.domain.transaction.model.TransactionModel;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionDeleteCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The rebuilt event gets a fresh timestamp and an empty items list from the base
        // constructor.
        return new ApplicationEvent.TransactionDelete(
                TransactionModel.CREATOR.createFromParcel(parcel));
    }

    @Override
    public final Object[] newArray(int size) {
        // Array elements are typed as TransactionDelete and start null.
        return new ApplicationEvent.TransactionDelete[size];
    }
}
