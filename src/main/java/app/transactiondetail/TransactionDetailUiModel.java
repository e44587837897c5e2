/*
 * Per-row state for the transaction detail list, holding the currency, a bitmap captured from the
 * shown image and the transaction. It supplies the row id, a sameness check and the view type
 * through the FormState overrides. equals and hashCode compare by value over all three fields.
 */
package app.transactiondetail;

import app.binding.FormState;

import android.graphics.Bitmap;

import earth.prakan.whale.domain.setting.type.Currency;
import earth.prakan.whale.domain.transaction.model.TransactionModel;

import kotlin.jvm.internal.Intrinsics;

import earth.prakan.whale.core.utils.ErrorReporter;

import app.binding.ViewType;

public final class TransactionDetailUiModel extends FormState {
    public Currency currency;
    public Bitmap imageBitmap;
    public final TransactionModel transaction;

    public TransactionDetailUiModel(TransactionModel transactionArg, int defaults) {
        Currency.USD usd = Currency.USD.INSTANCE;
        // Bit 4 of defaults swaps in a new TransactionModel for the argument. The holder passes
        // (null, 7), and 7 & 4 = 4, so it gets a fresh model.
        TransactionModel transactionModel = (defaults & 4) != 0
                ? new TransactionModel() : transactionArg;
        Intrinsics.checkNotNullParameter(usd, "currency");
        Intrinsics.checkNotNullParameter(transactionModel, "transaction");
        // The currency starts as USD whatever the arguments are; the field stays mutable.
        this.currency = usd;
        this.imageBitmap = null;
        this.transaction = transactionModel;
    }

    public final String getLabel() {
        return this.transaction.id;
    }

    public final boolean matchesItem(Object obj) {
        TransactionDetailUiModel match = null;
        if (obj != null) {
            try {
                // Anything that is not a TransactionDetailUiModel becomes null, and equals(null)
                // then returns false.
                if (!(obj instanceof app.transactiondetail.TransactionDetailUiModel))
                    obj = null;
                TransactionDetailUiModel candidate = (TransactionDetailUiModel) obj;
                if (candidate != null)
                    match = candidate;
            } catch (Exception e) {
                // An exception is reported and not rethrown, so the method still returns a result.
                ErrorReporter.report(e);
            }
        }
        // Sameness is full value equality, so the same transaction with a different captured
        // bitmap does not match.
        return this.equals(match);
    }

    public final ViewType createDefaultItem() {
        // Every instance reports view type 11.
        return new ViewType(11);
    }

    @Override
    public final String getId() {
        return getLabel();
    }

    @Override
    public final boolean sameAs(Object other) {
        return matchesItem(other);
    }

    @Override
    public final ViewType getViewType() {
        return createDefaultItem();
    }

    /** The bitmap of the shown photo (callers also read it as bitmap), null until taken. */
    public final Bitmap getBitmap() {
        return imageBitmap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TransactionDetailUiModel))
            return false;
        TransactionDetailUiModel transactionDetailUiModel = (TransactionDetailUiModel) other;
        if (!Intrinsics.areEqual(this.currency, transactionDetailUiModel.currency))
            return false;
        if (!Intrinsics.areEqual(this.imageBitmap, transactionDetailUiModel.imageBitmap))
            return false;
        if (!Intrinsics.areEqual(this.transaction, transactionDetailUiModel.transaction))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode uses the same three fields as equals, so equal models hash alike; a null bitmap
        // adds 0.
        int hashCode = this.currency.hashCode()
                * 31;
        Bitmap bitmap = this.imageBitmap;
        return this.transaction.hashCode()
                + (hashCode + (bitmap == null ? 0 : bitmap.hashCode()))
                * 31;
    }

    @Override
    public final String toString() {
        return "TransactionDetailUiModel(currency=" + this.currency + ", imageBitmap=" + this.imageBitmap
                + ", transaction=" + this.transaction + ")";
    }
}
