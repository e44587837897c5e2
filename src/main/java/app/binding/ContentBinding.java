package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The binding of a card row: its root and, on the footer card, the retry image. */
public final class ContentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView image;

    public ContentBinding(ConstraintLayout root, AppCompatImageView image) {
        this.root = root;
        this.image = image;
    }

    /**
     * The int only selects this overload and is ignored; a card built with it has a null image.
     */
    public ContentBinding(ConstraintLayout root, int unused) {
        this(root, (AppCompatImageView) null);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
