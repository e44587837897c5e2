/*
 * Inflates the transaction list layout and finds its views by id once, so the fragment reads
 * fields instead of searching the tree on each use. The root is kept as a plain View, so no cast
 * is made on the layout's top element and any root type is accepted.
 */
package earth.prakan.whale.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import earth.prakan.whale.R;
import earth.prakan.whale.core.view.ActionBarView;
import earth.prakan.whale.core.view.loading.PagingLoadingView;

/**
 * View binding of layout/fragment_transaction.xml: the tool bar with the add / scroll-to-top icon
 * (imageView) and the profile image (secondImageView), the list under pull-to-refresh, and the
 * loading view over it.
 */
public final class TransactionBinding implements ViewBinding {
    public final View rootView;
    public final ActionBarView toolbar;
    public final AppCompatImageView imageView;
    public final AppCompatImageView secondImageView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final PagingLoadingView loadingView;

    /**
     * Lookups run on the freshly inflated root. Any id the layout lacks yields a null field.
     */
    private TransactionBinding(View rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        imageView = rootView.findViewById(R.id.imageView);
        secondImageView = rootView.findViewById(R.id.secondImageView);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        loadingView = rootView.findViewById(R.id.loadingView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TransactionBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller decides where the root is
        // added.
        return new TransactionBinding(inflater.inflate(R.layout.fragment_transaction, null, false));
    }
}
