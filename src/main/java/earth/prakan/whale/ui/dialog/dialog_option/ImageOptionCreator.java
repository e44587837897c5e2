/*
 * Rebuilds ImageOption instances from a parcel and creates typed arrays of them.
 */
package earth.prakan.whale.ui.dialog.dialog_option;

import android.os.Parcel;
import android.os.Parcelable;

public final class ImageOptionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Consumes the one int marker that ImageOption.writeToParcel writes; its value is ignored.
        parcel.readInt();
        return new OptionDialogType.ImageOption();
    }

    @Override
    public Object[] newArray(int size) {
        return new OptionDialogType.ImageOption[size];
    }
}
