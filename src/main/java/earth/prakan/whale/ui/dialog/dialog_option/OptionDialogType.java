/*
 * Describes which kind of option dialog to open, as a closed set of Parcelable variants. Each
 * variant carries a span. The payment method, tag and transaction variants also carry their
 * current value, and the three image variants carry no data. Each variant's writeToParcel must
 * match the layout its separate Creator reads. The image variants write a lone int marker that is
 * read and discarded. The payment method and tag variants write one nested Parcelable, and
 * TransactionOption writes the transaction's own fields inline.
 */
package earth.prakan.whale.ui.dialog.dialog_option;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import earth.prakan.whale.domain.transaction.model.TransactionModel;
import earth.prakan.whale.domain.transaction.type.PaymentMethod;
import earth.prakan.whale.domain.transaction.type.Tag;

/**
 * span is fixed per subclass: the three image options use 3, while payment method, tag and
 * transaction use 2.
 */
public abstract sealed class OptionDialogType implements Parcelable {
    /**
     * Span is never written to the parcel; each creator gets it back through the subclass
     * constructor.
     */
    public final int span;

    public OptionDialogType(int span) {
        this.span = span;
    }

    public static final class ImageOption extends OptionDialogType {
        /**
         * Android looks up a public static field named CREATOR when it unparcels, and every
         * variant follows the same pattern.
         */
        public static final Creator<ImageOption> CREATOR = new ImageOptionCreator();

        public ImageOption() {
            super(3);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes one int with the value 1, which ImageOptionCreator reads and discards, so the
            // two must change together.
            dest.writeInt(1);
        }
    }

    public static final class ProfileImage extends OptionDialogType {
        public static final Creator<ProfileImage> CREATOR = new ProfileImageCreator();

        public ProfileImage() {
            super(3);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This marker int is paired with the single readInt in ProfileImageCreator.
            dest.writeInt(1);
        }
    }

    public static final class SelectImage extends OptionDialogType {
        public static final Creator<SelectImage> CREATOR = new SelectImageCreator();

        public SelectImage() {
            super(3);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This marker int is paired with the single readInt in SelectImageCreator.
            dest.writeInt(1);
        }
    }

    public static final class SelectPaymentMethod extends OptionDialogType {
        public static final Creator<SelectPaymentMethod> CREATOR = new SelectPaymentMethodCreator();
        /**
         * Can be null, and equals, hashCode and the parcel round trip all accept a null value.
         */
        public final PaymentMethod paymentMethod;

        public SelectPaymentMethod(PaymentMethod paymentMethod) {
            super(2);
            this.paymentMethod = paymentMethod;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SelectPaymentMethod)) return false;
            SelectPaymentMethod that = (SelectPaymentMethod) other;
            // Equality depends only on paymentMethod, because span is the same constant in every
            // SelectPaymentMethod.
            if (!Intrinsics.areEqual(this.paymentMethod, that.paymentMethod)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            PaymentMethod paymentMethod = this.paymentMethod;
            // A null value hashes to 0, which matches equals treating two null values as equal.
            return this.paymentMethod == null ? 0 : paymentMethod.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("SelectPaymentMethod(current=");
            sb.append(paymentMethod);
            sb.append(")");
            return sb.toString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written along with its class name, so SelectPaymentMethodCreator can read it back
            // with a class loader.
            dest.writeParcelable(paymentMethod, flags);
        }
    }

    public static final class SelectTag extends OptionDialogType {
        public static final Creator<SelectTag> CREATOR = new SelectTagCreator();
        public final Tag tag;

        public SelectTag(Tag tag) {
            super(2);
            this.tag = tag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SelectTag)) return false;
            SelectTag that = (SelectTag) other;
            // As in SelectPaymentMethod, only the tag decides equality, and two null tags count as
            // equal.
            if (!Intrinsics.areEqual(this.tag, that.tag)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            Tag tag = this.tag;
            return this.tag == null ? 0 : tag.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("SelectTag(current=");
            sb.append(tag);
            sb.append(")");
            return sb.toString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null tag is also written and read back as null.
            dest.writeParcelable(tag, flags);
        }
    }

    public static final class TransactionOption extends OptionDialogType {
        public static final Creator<TransactionOption> CREATOR = new TransactionOptionCreator();
        /**
         * This variant does not override equals or hashCode, so two instances compare by identity.
         * writeToParcel calls into the transaction directly, so the transaction must not be null
         * when it is parcelled.
         */
        public final TransactionModel transaction;

        public TransactionOption(TransactionModel transaction) {
            super(2);
            this.transaction = transaction;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the transaction's fields inline with no class name, so
            // TransactionOptionCreator must call TransactionModel.CREATOR directly.
            transaction.writeToParcel(dest, flags);
        }
    }
}
