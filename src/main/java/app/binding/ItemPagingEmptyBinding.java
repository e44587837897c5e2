/*
 * Holds the pull-to-refresh layout of the empty-list row, which is both the root and the one kept
 * view.
 */
package app.binding;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/item_paging_empty.xml: a pull-to-refresh root around the empty notice. */
public final class ItemPagingEmptyBinding implements ViewBinding {
    public final SwipeRefreshLayout root;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public ItemPagingEmptyBinding(int unused, SwipeRefreshLayout root, SwipeRefreshLayout swipeRefreshLayout, boolean unusedFlag) {
        this.root = root;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The same view is passed as root and as swipeRefreshLayout; it must be a SwipeRefreshLayout
     * or the cast throws. The 2 and false fill unused parameters.
     */
    public static ItemPagingEmptyBinding bind(View view) {
        return new ItemPagingEmptyBinding(2, (SwipeRefreshLayout) view, (SwipeRefreshLayout) view, false);
    }
}
