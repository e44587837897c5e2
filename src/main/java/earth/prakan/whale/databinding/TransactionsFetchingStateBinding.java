/*
 * Wraps a layout whose root is a RecyclerView and exposes that view under two names, rootView and
 * recyclerView. It has no inflate or bind method of its own.
 */
package earth.prakan.whale.databinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/transactions_fetching_state.xml: the list is the root. */
public final class TransactionsFetchingStateBinding implements ViewBinding {
    public final RecyclerView rootView;
    public final RecyclerView recyclerView;

    /**
     * Nothing here checks that both arguments are the same view.
     */
    public TransactionsFetchingStateBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }
}
