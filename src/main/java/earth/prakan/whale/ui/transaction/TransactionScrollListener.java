/*
 * On every scroll event, reports the index of the first completely visible row of the transaction
 * list to the view model, which wraps it in an action that updates its scroll-to-top state.
 */
package earth.prakan.whale.ui.transaction;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import earth.prakan.whale.core.extensions.AppExtensionsKt;
import earth.prakan.whale.core.base.view_model.BaseViewModel;

public final class TransactionScrollListener extends RecyclerView.OnScrollListener {

    public final TransactionFragment fragment;

    public TransactionScrollListener(TransactionFragment transactionFragment) {
        this.fragment = transactionFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        TransactionFragment transactionFragment = this.fragment;
        // The position comes from the binding's recyclerView, not the recyclerView argument, which
        // is only null-checked; dx and dy are ignored.
        int firstVisiblePosition = AppExtensionsKt.firstCompletelyVisiblePosition(transactionFragment.createBinding().recyclerView);
        TransactionViewModel viewModel = transactionFragment.getViewModel();
        viewModel.getClass();
        TransactionViewModelActions.updateScrollToTopState(viewModel,
                new UpdateScrollToTopStateAction(viewModel, firstVisiblePosition));
    }
}
