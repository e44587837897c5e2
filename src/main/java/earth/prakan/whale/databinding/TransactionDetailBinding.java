/*
 * Inflates the transaction detail screen and finds its action bar, pull-to-refresh container and
 * list by id in the private constructor. inflate is the only way to build it. The root stays a
 * plain View, so nothing can fail on a cast.
 */
package earth.prakan.whale.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import earth.prakan.whale.R;
import earth.prakan.whale.core.view.ActionBarView;

/** View binding of layout/fragment_transaction_detail.xml: tool bar and the detail rows. */
public final class TransactionDetailBinding implements ViewBinding {
    public final View rootView;
    public final ActionBarView actionBarView;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private TransactionDetailBinding(View rootView) {
        this.rootView = rootView;
        actionBarView = rootView.findViewById(R.id.actionBarView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TransactionDetailBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against a container here.
        return new TransactionDetailBinding(inflater.inflate(R.layout.fragment_transaction_detail, null, false));
    }
}
