/*
 * Runs as a no-argument callback that reads the transaction stored under
 * "TRANSACTION_OPTION_DELETE" in the captured bundle and asks the detail fragment's view model to
 * delete it. A dispatcher built from the fragment and that same transaction goes along as the
 * listener. The bundle and fragment are fixed at construction, so every invocation acts on the
 * same pair.
 */
package earth.prakan.whale.ui.transaction_detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.ui.misc.ActionDispatcher;

import android.os.Build;
import android.os.Bundle;

import earth.prakan.whale.core.base.view_model.BaseViewModel;
import earth.prakan.whale.domain.transaction.model.TransactionModel;

public final class DeleteTransactionAction implements Function0<Object> {
    public final Bundle arguments;
    public final TransactionDetailFragment fragment;

    public DeleteTransactionAction(Bundle bundle, TransactionDetailFragment fragment) {
        this.arguments = bundle;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Bundle bundle = this.arguments;
        // Both captured references are null-checked before any work, so a null bundle or fragment
        // fails here rather than inside the parcel lookup.
        Intrinsics.checkNotNullParameter(bundle, "$bundle");
        TransactionDetailFragment detailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(detailFragment, "this$0");

        TransactionModel transaction;
        // API 33 and later use the typed getParcelable. Older APIs use the untyped
        // getParcelable with key "TRANSACTION_OPTION_DELETE".
        if (Build.VERSION.SDK_INT >= 33) {
            transaction = bundle.getParcelable("TRANSACTION_OPTION_DELETE", TransactionModel.class);
        } else {
            transaction = (TransactionModel) bundle.getParcelable("TRANSACTION_OPTION_DELETE");
        }

        // A missing or null parcelable silently skips deletion. The method still returns Unit.
        if (transaction != null) {
            TransactionDetailViewModel viewModel = detailFragment.getViewModel();
            ActionDispatcher listener =
                    new ActionDispatcher(7, detailFragment, transaction);
            // getClass() dereferences the view model, so a null from getViewModel throws here
            // before the delete call is made.
            viewModel.getClass();
            viewModel.deleteTransaction(transaction, listener);
        }

        return Unit.INSTANCE;
    }
}
