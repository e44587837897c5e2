/*
 * Rebuilds a SelectTag from a parcel by reading back the nested Tag that its writeToParcel stored.
 */
package earth.prakan.whale.ui.dialog.dialog_option;

import android.os.Parcel;
import android.os.Parcelable;

import earth.prakan.whale.domain.transaction.type.Tag;

public final class SelectTagCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Uses this class's loader to resolve the written Tag class, and a null tag comes back as
        // null.
        return new OptionDialogType.SelectTag((Tag) parcel.readParcelable(OptionDialogType.SelectTag.class.getClassLoader()));
    }

    @Override
    public Object[] newArray(int size) {
        return new OptionDialogType.SelectTag[size];
    }
}
