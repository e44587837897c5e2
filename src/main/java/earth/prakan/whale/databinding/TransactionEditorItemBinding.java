/*
 * Binds the editor's form row. inflate takes the list's parent for layout params, and the
 * constructor finds the row's text views, edit fields, the three ConstraintLayout sections for
 * tag, payment method and date, and the image card by id. A caller fills the row by reading and
 * writing these fields. The binding holds no state beyond the references.
 */
package earth.prakan.whale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import earth.prakan.whale.R;

/** View binding of layout/item_transaction_editor.xml, the form row of the editor. */
public final class TransactionEditorItemBinding implements ViewBinding {
    public final View rootView;
    public final AppCompatTextView tvExpense;
    public final AppCompatTextView tvIncome;
    public final AppCompatEditText etAmount;
    public final AppCompatEditText etName;
    public final ConstraintLayout clTag;
    public final AppCompatImageView ivTag;
    public final AppCompatTextView tvTag;
    public final ConstraintLayout clPaymentMethod;
    public final AppCompatImageView ivPaymentMethod;
    public final AppCompatTextView tvPaymentMethod;
    public final ConstraintLayout clDate;
    public final AppCompatTextView tvDate;
    public final AppCompatTextView tvTime;
    public final AppCompatEditText etNote;
    public final CardView cardImage;
    public final AppCompatTextView tvAddImage;
    public final AppCompatImageView ivImage;

    private TransactionEditorItemBinding(View rootView) {
        this.rootView = rootView;
        // tvExpense and tvIncome are separate text views that nothing here links. Keeping only one
        // of them marked is up to the caller.
        tvExpense = rootView.findViewById(R.id.tvExpense);
        tvIncome = rootView.findViewById(R.id.tvIncome);
        etAmount = rootView.findViewById(R.id.etAmount);
        etName = rootView.findViewById(R.id.etName);
        // Each section container is found alongside its icon and label children. The container and
        // its children are separate fields, so a listener or style can go on one without the
        // other.
        clTag = rootView.findViewById(R.id.clTag);
        ivTag = rootView.findViewById(R.id.ivTag);
        tvTag = rootView.findViewById(R.id.tvTag);
        clPaymentMethod = rootView.findViewById(R.id.clPaymentMethod);
        ivPaymentMethod = rootView.findViewById(R.id.ivPaymentMethod);
        tvPaymentMethod = rootView.findViewById(R.id.tvPaymentMethod);
        clDate = rootView.findViewById(R.id.clDate);
        tvDate = rootView.findViewById(R.id.tvDate);
        tvTime = rootView.findViewById(R.id.tvTime);
        etNote = rootView.findViewById(R.id.etNote);
        // cardImage, tvAddImage and ivImage are independent fields. Nothing in this binding
        // decides which of them is visible.
        cardImage = rootView.findViewById(R.id.cardImage);
        tvAddImage = rootView.findViewById(R.id.tvAddImage);
        ivImage = rootView.findViewById(R.id.ivImage);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TransactionEditorItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot false lets the RecyclerView add the row itself. Attaching here would give
        // the view a parent before the list adds it.
        return new TransactionEditorItemBinding(inflater.inflate(R.layout.item_transaction_editor, parent, false));
    }
}
