/*
 * Opens the options dialog when a transaction row is long-pressed. It reads the holder's current
 * transaction at press time, wraps it in an OptionDialogType.TransactionOption and navigates the
 * listener, which must be a TransactionFragment, to the options destination.
 */
package app.binding;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import earth.prakan.whale.domain.transaction.model.TransactionModel;
import earth.prakan.whale.ui.dialog.dialog_option.OptionDialogType;
import earth.prakan.whale.ui.transaction.TransactionFragment;

import earth.prakan.whale.ui.transaction.TransactionFragmentDirections;
import earth.prakan.whale.core.base.fragment.BaseFragment;

public final class TransactionLongClickListener implements View.OnLongClickListener {

    public final TransactionViewHolder holder;

    public TransactionLongClickListener(TransactionViewHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        TransactionViewHolder this_with = this.holder;
        Intrinsics.checkNotNullParameter(this_with, "this$0");
        TransactionModel transaction = this_with.uiModel.transaction;
        // Same cast precondition as the click path: any other listener type throws
        // ClassCastException here.
        TransactionFragment fragment = (TransactionFragment) this_with.listener;
        fragment.getClass();
        Intrinsics.checkNotNullParameter(transaction, "transaction");
        OptionDialogType.TransactionOption option = new OptionDialogType.TransactionOption(transaction);
        fragment.navigate(TransactionFragmentDirections.openTransactionOptions(option));
        // Returning true consumes the long press, so Android does not also run the row's ordinary
        // click when the finger lifts.
        return true;
    }
}
