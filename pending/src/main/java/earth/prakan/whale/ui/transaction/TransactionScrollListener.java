package earth.prakan.whale.ui.transaction;

import recycler.ScrollListener;

import checks.NullChecks;

import androidx.recyclerview.widget.RecyclerView;

import earth.prakan.whale.core.base.view_model.BaseViewModel;
import earth.prakan.whale.core.extensions.AppExtensionsKt;

/**
 * Reports the first visible list position on every scroll so the view model can update the
 * scroll-to-top state.
 */
public final class TransactionScrollListener extends ScrollListener {

    public final TransactionFragment fragment;

    public TransactionScrollListener(TransactionFragment transactionFragment) {
        this.fragment = transactionFragment;
    }

    @Override // recycler.ScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        NullChecks.checkParameter(recyclerView, "recyclerView");
        TransactionFragment transactionFragment = this.fragment;
        int findFirstVisibleItemPosition = AppExtensionsKt.findFirstVisibleItemPosition(transactionFragment.createBinding().recyclerView);
        TransactionViewModel viewModel = transactionFragment.getViewModel();
        viewModel.getClass();
        BaseViewModel.launch$default(viewModel, null, null, null,
                new TransactionViewModel$updateScrollToTopState$1(viewModel, findFirstVisibleItemPosition, null), 14);
    }
}
