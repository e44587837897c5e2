/*
 * Inflates the option dialog layout, whose root is the RecyclerView itself, so one object is both
 * the root and the list field.
 */
package earth.prakan.whale.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import earth.prakan.whale.R;

/** View binding of layout/option_dialog.xml: the option grid is the root. */
public final class OptionDialogBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    private OptionDialogBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return recyclerView;
    }

    public static OptionDialogBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the cast throws unless the layout's root is a RecyclerView.
        return new OptionDialogBinding((RecyclerView) inflater.inflate(R.layout.option_dialog, null, false));
    }
}
