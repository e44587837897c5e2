/*
 * Binds one row of the detail screen. inflate takes the list's parent so the row gets layout
 * params from it, and the constructor finds each labelled view of the row by id. The binding keeps
 * only these references; the caller fills and shows them.
 */
package earth.prakan.whale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import earth.prakan.whale.R;

/** View binding of layout/item_transaction_detail.xml, the one row of the detail screen. */
public final class TransactionDetailItemBinding implements ViewBinding {
    public final View rootView;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvAmount;
    public final AppCompatTextView tvDate;
    public final AppCompatTextView tvTime;
    public final AppCompatImageView ivPaymentMethod;
    public final AppCompatTextView tvPaymentMethod;
    public final AppCompatImageView ivTag;
    public final AppCompatTextView tvTag;
    public final Group groupNote;
    public final AppCompatTextView tvNote;
    public final Group groupImage;
    public final AppCompatImageView ivImage;
    public final View imageOptionView;

    private TransactionDetailItemBinding(View rootView) {
        this.rootView = rootView;
        tvName = rootView.findViewById(R.id.tvName);
        tvAmount = rootView.findViewById(R.id.tvAmount);
        tvDate = rootView.findViewById(R.id.tvDate);
        tvTime = rootView.findViewById(R.id.tvTime);
        ivPaymentMethod = rootView.findViewById(R.id.ivPaymentMethod);
        tvPaymentMethod = rootView.findViewById(R.id.tvPaymentMethod);
        ivTag = rootView.findViewById(R.id.ivTag);
        tvTag = rootView.findViewById(R.id.tvTag);
        // groupNote and groupImage are ConstraintLayout Groups. Setting a Group's visibility
        // changes every view it references, so the note or image section can be shown or hidden as
        // one unit.
        groupNote = rootView.findViewById(R.id.groupNote);
        tvNote = rootView.findViewById(R.id.tvNote);
        groupImage = rootView.findViewById(R.id.groupImage);
        ivImage = rootView.findViewById(R.id.ivImage);
        // Typed as a plain View, so callers get only View methods from it.
        imageOptionView = rootView.findViewById(R.id.imageOptionView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TransactionDetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false. The parent supplies layout params, but the RecyclerView adds the
        // row itself, and a view that already had a parent would make that add fail.
        return new TransactionDetailItemBinding(inflater.inflate(R.layout.item_transaction_detail, parent, false));
    }
}
