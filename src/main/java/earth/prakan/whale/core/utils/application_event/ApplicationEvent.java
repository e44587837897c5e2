/*
 * Events carry a creation timestamp and an items list set in the base constructor. Two final
 * subclasses wrap a TransactionModel, one for an edit and one for a delete. Equality, hashing and
 * toString use only the wrapped item, so two events with equal items compare equal regardless of
 * timestamp. Parceling writes only the item, and each creator rebuilds the event through the
 * constructor. An event read back from a parcel therefore gets a new timestamp and an empty items
 * list.
 */
package earth.prakan.whale.core.utils.application_event;

import android.os.Parcel;
import android.os.Parcelable;

import earth.prakan.whale.domain.transaction.model.TransactionModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * This represents Application-wide events.
 */
public abstract class ApplicationEvent implements Parcelable {
    /**
     * Creation time of the event, in milliseconds.
     */
    public final long timestamp;

    /**
     * Starts empty for each event and is not written to the parcel.
     */
    public final List items;

    /**
     * Set when the object is constructed, including when a creator rebuilds an event from a
     * parcel.
     */
    public ApplicationEvent() {
        items = new ArrayList();
        timestamp = System.currentTimeMillis();
    }

    public static final class TransactionEdit extends ApplicationEvent {
        /**
         * Reads events written by writeToParcel below.
         */
        public static final Parcelable.Creator<TransactionEdit> CREATOR = new TransactionEditCreator();
        public final TransactionModel item;

        public TransactionEdit(TransactionModel transactionModel) {
            super();
            // A null item is rejected before the field is set.
            Intrinsics.checkNotNullParameter(transactionModel, "item");
            this.item = transactionModel;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof TransactionEdit)) {
                return false;
            } else {
                TransactionEdit other = (TransactionEdit) obj;
                return Intrinsics.areEqual(this.item, other.item);
            }
        }

        @Override
        public final int hashCode() {
            // Hashes the item alone, matching equals.
            return this.item.hashCode();
        }

        @Override
        public final String toString() {
            return "TransactionEdit(item=" + this.item + ")";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            // Only the item is written; TransactionEditCreator reads it back with
            // TransactionModel.CREATOR, so both sides must stay in step.
            this.item.writeToParcel(dest, flags);
        }
    }

    public static final class TransactionDelete extends ApplicationEvent {
        /**
         * Reads events written by writeToParcel below.
         */
        public static final Parcelable.Creator<TransactionDelete> CREATOR = new TransactionDeleteCreator();
        public final TransactionModel item;

        public TransactionDelete(TransactionModel transactionModel) {
            super();
            // A null item is rejected before the field is set.
            Intrinsics.checkNotNullParameter(transactionModel, "item");
            this.item = transactionModel;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof TransactionDelete)) {
                return false;
            } else {
                TransactionDelete other = (TransactionDelete) obj;
                return Intrinsics.areEqual(this.item, other.item);
            }
        }

        @Override
        public final int hashCode() {
            // Hashes the item alone, matching equals.
            return this.item.hashCode();
        }

        @Override
        public final String toString() {
            return "TransactionDelete(item=" + this.item + ")";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            // Only the item is written; TransactionDeleteCreator reads it back in the same format.
            this.item.writeToParcel(dest, flags);
        }
    }
}
