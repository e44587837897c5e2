/*
 * Holds the views of an option row so a view holder reaches them without repeated lookups; bind
 * builds it from an already inflated row.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import earth.prakan.whale.R;

/** View binding of layout/item_option.xml: icon, title and the right and bottom dividers. */
public final class ItemOptionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final AppCompatTextView title;
    public final View divider;
    public final View bottomDivider;

    public ItemOptionBinding(ConstraintLayout root, AppCompatImageView icon, AppCompatTextView title, View divider, View bottomDivider, int unused) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.divider = divider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The view is cast to ConstraintLayout, so it must be the row's root, and each child is looked
     * up by id; a missing id gives a null field rather than an error. The trailing 0 only fills
     * the unused constructor parameter.
     */
    public static ItemOptionBinding bind(View view) {
        return new ItemOptionBinding((ConstraintLayout) view, view.findViewById(R.id.ivIcon), view.findViewById(R.id.tvTitle),
                view.findViewById(R.id.viewLineEnd), view.findViewById(R.id.viewLineBottom), 0);
    }
}
