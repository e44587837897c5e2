package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** View binding of a layout whose root is its only text view (layout/item_option_header.xml). */
public final class ItemOptionHeaderBinding implements ViewBinding {
    public final AppCompatTextView root;

    /**
     * The int is ignored.
     */
    public ItemOptionHeaderBinding(AppCompatTextView root, int unused) {
        this.root = root;
    }

    @Override
    public AppCompatTextView getRoot() {
        return root;
    }

    /**
     * The view itself must be an AppCompatTextView; any other root throws ClassCastException.
     */
    public static ItemOptionHeaderBinding bind(View view) {
        return new ItemOptionHeaderBinding((AppCompatTextView) view, 0);
    }
}
