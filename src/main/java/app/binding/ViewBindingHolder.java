package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a layout with a root and two kept views (layout/item_paging_error.xml keeps the
 * pull-to-refresh root and the message).
 */
public final class ViewBindingHolder implements ViewBinding {
    public final View root;
    public final View first;
    public final View second;

    /**
     * The footer error row and DependencyDefinition case 21 pass the root itself as first or
     * second; the int is ignored.
     */
    public ViewBindingHolder(View root, View first, View second, int unused) {
        this.root = root;
        this.first = first;
        this.second = second;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
