package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** View binding of a layout whose root is its only text view (layout/item_option_header.xml). */
public final class SingleViewBinding implements ViewBinding {
    public final AppCompatTextView root;

    public SingleViewBinding(AppCompatTextView root, int unused) {
        this.root = root;
    }

    @Override
    public AppCompatTextView getRoot() {
        return root;
    }

    public static SingleViewBinding bind(View view) {
        return new SingleViewBinding((AppCompatTextView) view, 0);
    }
}
