/*
 * Maps each list view type to a factory that builds its view holder from the list's listener and
 * parent view. The static block fills the map when the class loads; register can add or replace
 * entries afterwards, and create looks one up and runs it. Factories take and return Object, so
 * each casts the listener to the interface its row needs and the parent to ViewGroup, and a
 * listener of the wrong type fails with ClassCastException when the row is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import earth.prakan.whale.R;
import earth.prakan.whale.databinding.TransactionItemBinding;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function2;

/**
 * The factories of the list rows by view type; each takes the list's listener and the parent
 * view. Row types built by app.di.DependencyDefinition are registered with {@link #register}.
 */
public final class ViewHolders {
    public static final int OPTION_ITEM = 0;
    public static final int OPTION_HEADER = 1;
    public static final int PAGING_EMPTY = 2;
    public static final int PAGING_ERROR = 3;
    public static final int FOOTER_ERROR = 4;
    public static final int FOOTER_LOADING = 5;
    public static final int FOOTER_END = 6;
    public static final int TRANSACTION = 9;
    public static final int PLACEHOLDER = 10;
    public static final int TRANSACTION_DETAIL = 11;
    public static final int EDITOR = 12;

    /**
     * Keyed by view type; registering a type again replaces its earlier factory.
     */
    private static final Map<Integer, Function2<Object, Object, Object>> FACTORIES = new HashMap<>();

    static {
        // Option rows and the paging empty and error rows come from the app's dependency definitions.
        register(OPTION_ITEM, new app.di.DependencyDefinition(26));
        register(OPTION_HEADER, new app.di.DependencyDefinition(27));
        register(PAGING_EMPTY, new app.di.DependencyDefinition(20));
        register(PAGING_ERROR, new app.di.DependencyDefinition(21));
        // The footer error binding keeps the retry image as its first view and the inflated root
        // itself as the second.
        register(FOOTER_ERROR, (listener, parent) -> {
            View view = inflate(parent, R.layout.item_paging_footer_error);
            return new BindingViewHolder(new ViewBindingHolder(view, view.findViewById(R.id.ivRetry), view, 0));
        });
        // List, detail and editor rows.
        register(TRANSACTION, (listener, parent) -> new TransactionViewHolder(
                TransactionItemBinding.bind(inflate(parent, R.layout.item_transaction)), (TransactionListener) listener));
        // ViewBinding has the single method getRoot, so a lambda returning the inflated view
        // serves as the placeholder's binding.
        register(PLACEHOLDER, (listener, parent) -> {
            View view = inflate(parent, R.layout.item_placeholder);
            return new PlaceholderViewHolder(() -> view);
        });
        register(TRANSACTION_DETAIL, (listener, parent) -> new app.transactiondetail.TransactionDetailViewHolder(
                earth.prakan.whale.databinding.TransactionDetailItemBinding.inflate(LayoutInflater.from(((ViewGroup) parent).getContext()), (ViewGroup) parent),
                (detail.TransactionDetailListener) listener));
        register(EDITOR, (listener, parent) -> new ui.transaction.editor.TransactionEditorPresenter(
                earth.prakan.whale.databinding.TransactionEditorItemBinding.inflate(LayoutInflater.from(((ViewGroup) parent).getContext()), (ViewGroup) parent),
                (editor.EditorListener) listener));
    }

    /**
     * The parent is given so the layout's params resolve, but attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    private static View inflate(Object parent, int layout) {
        ViewGroup group = (ViewGroup) parent;
        return LayoutInflater.from(group.getContext()).inflate(layout, group, false);
    }

    private ViewHolders() {
    }

    public static void register(int viewType, Function2<Object, Object, Object> factory) {
        FACTORIES.put(viewType, factory);
    }

    /**
     * A type with no factory throws IllegalStateException; for example create(listener, parent, 7)
     * fails, since nothing registers 7.
     */
    public static RecyclerView.ViewHolder create(ItemListener listener, ViewGroup parent, int viewType) {
        Function2<Object, Object, Object> factory = FACTORIES.get(viewType);
        if (factory == null) {
            throw new IllegalStateException("No view holder factory for view type " + viewType);
        }
        // The factory's result is cast, so it must be a RecyclerView.ViewHolder.
        return (RecyclerView.ViewHolder) factory.invoke(listener, parent);
    }
}
