package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The binding of a row with two images, two texts and a divider. */
public final class SixViewBinding implements ViewBinding {
    /**
     * Every field stays null until assigned; DependencyDefinition case 28 sets all six before
     * handing the binding out.
     */
    public ConstraintLayout root;
    public AppCompatImageView firstImage;
    public AppCompatImageView secondImage;
    public AppCompatTextView firstText;
    public AppCompatTextView secondText;
    public View divider;

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
