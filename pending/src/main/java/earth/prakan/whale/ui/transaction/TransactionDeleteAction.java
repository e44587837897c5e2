package earth.prakan.whale.ui.transaction;

import compat.BundleHelper;

import functions.ClickAction;

import checks.NullChecks;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import earth.prakan.whale.core.base.view_model.BaseViewModel;
import earth.prakan.whale.domain.transaction.model.TransactionModel;

import common.UnitValue;

import app.ui.misc.ActionDispatcher;

/**
 * Deletes the transaction carried in the bundle under "TRANSACTION_OPTION_DELETE"; a missing or
 * null entry leaves everything untouched.
 */
public final class TransactionDeleteAction implements ClickAction {

    public final Bundle bundle;

    public final TransactionFragment fragment;

    public TransactionDeleteAction(Bundle bundle, TransactionFragment transactionFragment) {
        this.bundle = bundle;
        this.fragment = transactionFragment;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        TransactionModel transactionModel;
        Bundle bundle = this.bundle;
        NullChecks.checkParameter(bundle, "$bundle");
        TransactionFragment transactionFragment = this.fragment;
        NullChecks.checkParameter(transactionFragment, "this$0");
        // API 33 added the typed Parcelable lookup and deprecated the untyped one, so the read
        // branches on SDK level.
        if (Build.VERSION.SDK_INT >= 33) {
            transactionModel = (TransactionModel) (Parcelable) BundleHelper.readParcelable(bundle);
        } else {
            transactionModel = (TransactionModel) bundle.getParcelable("TRANSACTION_OPTION_DELETE");
        }
        if (transactionModel != null) {
            TransactionViewModel viewModel = transactionFragment.getViewModel();
            // Passes 6, the fragment and the model to ActionDispatcher, which handles the
            // deletion's events.
            ActionDispatcher actionDispatcher = new ActionDispatcher(6, transactionFragment, transactionModel);
            viewModel.getClass();
            BaseViewModel.launch$default(viewModel, null, null,
                    new TransactionViewModel$deleteTransaction$1(actionDispatcher, null),
                    new TransactionViewModel$deleteTransaction$2(viewModel, transactionModel, null), 7);
        }
        return UnitValue.VALUE;
    }
}
