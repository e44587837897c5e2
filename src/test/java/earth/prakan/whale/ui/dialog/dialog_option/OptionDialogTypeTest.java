/*
 * Checks that the option-sheet types in OptionDialogType come back equal after they are written to
 * an Android Parcel and read back, under Robolectric with a plain Application. One helper writes a
 * value with its own writeToParcel, rewinds the parcel and rebuilds the value through the matching
 * CREATOR. The single test runs that round trip for a tag selection, for a null and for a set
 * payment method, for a transaction and for the profile-image type. It also checks the span each
 * sheet type carries.
 */
package earth.prakan.whale.ui.dialog.dialog_option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import earth.prakan.whale.domain.transaction.model.TransactionModel;
import earth.prakan.whale.domain.transaction.type.PaymentMethod;
import earth.prakan.whale.domain.transaction.type.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OptionDialogTypeTest {

    private static Object roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the read position at the end of the data, so it must be rewound to zero
        // first; otherwise createFromParcel would start reading past what was written.
        parcel.setDataPosition(0);
        Object read = creator.createFromParcel(parcel);
        // The parcel is returned to the pool only after the new object has been read from it.
        parcel.recycle();
        return read;
    }

    @Test
    public void sheetTypesSurviveTheParcelWithTheirSelectionAndSpan() {
        OptionDialogType.SelectTag tag = (OptionDialogType.SelectTag) roundTrip(new OptionDialogType.SelectTag(Tag.Food.instance), OptionDialogType.SelectTag.CREATOR);
        assertEquals(Tag.Food.instance, tag.tag);
        assertEquals(2, tag.span);

        OptionDialogType.SelectPaymentMethod method = (OptionDialogType.SelectPaymentMethod) roundTrip(new OptionDialogType.SelectPaymentMethod(null), OptionDialogType.SelectPaymentMethod.CREATOR);
        // A null payment method has to come back as null, so the written form must mark that the
        // value is absent instead of failing.
        assertEquals(null, method.paymentMethod);
        assertEquals(new OptionDialogType.SelectPaymentMethod(PaymentMethod.Cash.INSTANCE), roundTrip(new OptionDialogType.SelectPaymentMethod(PaymentMethod.Cash.INSTANCE), OptionDialogType.SelectPaymentMethod.CREATOR));

        TransactionModel transaction = new TransactionModel(12.5, "t1", "", "Lunch", "", PaymentMethod.Cash.INSTANCE, Tag.Food.instance, 1000L, earth.prakan.whale.domain.transaction.type.TransactionType.Expense.instance, "u1");
        OptionDialogType.TransactionOption option = (OptionDialogType.TransactionOption) roundTrip(new OptionDialogType.TransactionOption(transaction), OptionDialogType.TransactionOption.CREATOR);
        assertEquals(transaction, option.transaction);

        assertTrue(roundTrip(new OptionDialogType.ProfileImage(), OptionDialogType.ProfileImage.CREATOR) instanceof OptionDialogType.ProfileImage);
        assertEquals(3, new OptionDialogType.ImageOption().span);
    }
}
