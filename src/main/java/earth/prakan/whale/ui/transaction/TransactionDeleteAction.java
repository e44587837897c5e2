/*
 * Deletes a transaction chosen from an options result: when invoked it reads the TransactionModel
 * stored under the TRANSACTION_OPTION_DELETE key of the bundle it was built with and, if one is
 * present, asks the transaction view model to delete it. The deletion gets an ActionDispatcher
 * bound to the fragment and the model, plus a DeleteTransactionFlowAction holding the view model
 * and the same model.
 */
package earth.prakan.whale.ui.transaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import earth.prakan.whale.domain.transaction.model.TransactionModel;

import app.ui.misc.ActionDispatcher;
import earth.prakan.whale.core.base.view_model.BaseViewModel;

public final class TransactionDeleteAction implements Function0<Object> {

    public final Bundle bundle;

    public final TransactionFragment fragment;

    public TransactionDeleteAction(Bundle bundle, TransactionFragment transactionFragment) {
        this.bundle = bundle;
        this.fragment = transactionFragment;
    }

    @Override
    public final Object invoke() {
        TransactionModel transactionModel;
        Bundle bundle = this.bundle;
        Intrinsics.checkNotNullParameter(bundle, "$bundle");
        TransactionFragment transactionFragment = this.fragment;
        Intrinsics.checkNotNullParameter(transactionFragment, "this$0");
        // API 33 added the typed getParcelable overload; older releases only have the untyped one,
        // whose result is cast.
        if (Build.VERSION.SDK_INT >= 33) {
            transactionModel = bundle.getParcelable("TRANSACTION_OPTION_DELETE", TransactionModel.class);
        } else {
            transactionModel = (TransactionModel) bundle.getParcelable("TRANSACTION_OPTION_DELETE");
        }
        // A missing entry gives null, and then nothing is deleted and no dispatcher is built.
        if (transactionModel != null) {
            TransactionViewModel viewModel = transactionFragment.getViewModel();
            ActionDispatcher actionDispatcher = new ActionDispatcher(6, transactionFragment, transactionModel);
            viewModel.getClass();
            TransactionViewModelActions.deleteTransaction(viewModel,
                    actionDispatcher,
                    new DeleteTransactionFlowAction(viewModel, transactionModel));
        }
        return Unit.INSTANCE;
    }
}
