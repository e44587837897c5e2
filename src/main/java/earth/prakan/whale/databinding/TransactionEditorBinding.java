/*
 * Inflates the transaction editor screen and finds its action bar, the list that holds the form
 * row, and the save button by id once. The form's own inputs belong to the row layout, not to this
 * binding.
 */
package earth.prakan.whale.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import earth.prakan.whale.R;
import earth.prakan.whale.core.view.ActionBarView;

/** View binding of layout/fragment_transaction_editor.xml: tool bar, the form row and the save button. */
public final class TransactionEditorBinding implements ViewBinding {
    public final View rootView;
    public final ActionBarView actionBar;
    public final RecyclerView recycler;
    public final MaterialButton saveButton;

    private TransactionEditorBinding(View rootView) {
        this.rootView = rootView;
        actionBar = rootView.findViewById(R.id.actionBar);
        recycler = rootView.findViewById(R.id.recycler);
        saveButton = rootView.findViewById(R.id.saveButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TransactionEditorBinding inflate(LayoutInflater inflater) {
        // Built without a parent. The root stays a plain View, so no cast can fail.
        return new TransactionEditorBinding(inflater.inflate(R.layout.fragment_transaction_editor, null, false));
    }
}
