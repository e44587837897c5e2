/*
 * Wraps a transaction and the currency used to format it as one list item. getId exposes the
 * transaction id as the item's identity. sameAs and equals compare full content, meaning both
 * currency and transaction. getViewType routes the item to the TRANSACTION holder kind.
 */
package app.binding;

import earth.prakan.whale.core.utils.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;

import earth.prakan.whale.domain.setting.type.Currency;
import earth.prakan.whale.domain.transaction.model.TransactionModel;

public final class TransactionUiModel extends FormState {

    public final Currency currency;
    public final TransactionModel transaction;

    public TransactionUiModel(Currency currency, TransactionModel transaction) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(transaction, "transaction");
        this.currency = currency;
        this.transaction = transaction;
    }

    @Override
    public String getId() {
        return transaction.id;
    }

    @Override
    public boolean sameAs(Object uiModel) {
        // A failing cast is reported and treated as no match.
        TransactionUiModel other = null;
        if (uiModel != null) {
            try {
                TransactionUiModel candidate = uiModel instanceof TransactionUiModel ? (TransactionUiModel) uiModel : null;
                if (candidate != null) {
                    other = candidate;
                }
            } catch (Exception e) {
                ErrorReporter.INSTANCE.report(e);
            }
        }
        // equals(null) is false, so sameAs only returns true for another TransactionUiModel with
        // equal currency and equal transaction.
        return equals(other);
    }

    @Override
    public ViewType getViewType() {
        // A fresh ViewType is made on each call; callers that compare view types depend on
        // ViewType's own equality, not on identity.
        return new ViewType(ViewHolders.TRANSACTION);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TransactionUiModel)) {
            return false;
        }
        // Both fields take part in equality, so two items with the same transaction but different
        // currencies count as different.
        TransactionUiModel transactionUiModel = (TransactionUiModel) object;
        Currency currency = transactionUiModel.currency;
        if (!Intrinsics.areEqual(this.currency, currency)) {
            return false;
        }
        if (!Intrinsics.areEqual(transaction, transactionUiModel.transaction)) {
            return false;
        }
        return true;
    }

    @Override 
    public int hashCode() {
        // Uses the same two fields as equals so equal items hash alike. For example, a currency
        // hash of 2 and a transaction hash of 5 give 2*31+5 = 67.
        int hash = currency.hashCode();
        hash = hash * 31 + transaction.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "TransactionUiModel(currency=" + currency + ", transaction=" + transaction + ')';
    }
}
