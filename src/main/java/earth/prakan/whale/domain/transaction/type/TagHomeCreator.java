/*
 * Turns a parcel back into the shared Tag.Home instance and creates Tag.Home arrays on request.
 */
package earth.prakan.whale.domain.transaction.type;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class TagHomeCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Reads one int and ignores it, so the parcel advances; no new Tag.Home is built.
        parcel.readInt();
        return Tag.Home.instance;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new Tag.Home[size];
    }
}
