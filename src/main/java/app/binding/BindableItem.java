package app.binding;

import androidx.viewbinding.ViewBinding;

/**
 * A row that shows itself on a plain binding held by a {@link BindingViewHolder}.
 */
public interface BindableItem {
    /**
     * The holder is passed so the item can reach the row's scope or view.
     */
    void bindTo(ViewBinding binding, BaseViewHolder holder);
}
