/*
 * Holds the toolbar layout's root, its two action icons and its title as fields. There is no
 * inflate or bind method, so whoever inflates the layout must find the views and pass them to the
 * public constructor.
 */
package earth.prakan.whale.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/toolbar_component.xml. */
public final class ToolbarComponentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView leftActionIcon;
    public final AppCompatImageView rightActionIcon;
    public final AppCompatTextView toolbarTitle;

    /**
     * Stores the views as given, without null checks. getRoot returns the first argument.
     */
    public ToolbarComponentBinding(ConstraintLayout rootView, AppCompatImageView leftActionIcon, AppCompatImageView rightActionIcon, AppCompatTextView toolbarTitle) {
        this.rootView = rootView;
        this.leftActionIcon = leftActionIcon;
        this.rightActionIcon = rightActionIcon;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
