/*
 * Wraps an already inflated transaction row. bind casts the row view to ConstraintLayout and
 * passes the views it finds by id to the constructor. There is no inflate method, so the caller
 * inflates the row and then binds it.
 */
package earth.prakan.whale.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import earth.prakan.whale.R;

/** View binding of layout/item_transaction.xml: one row of the transaction list. */
public final class TransactionItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView tagIcon;
    public final AppCompatImageView ivImage;
    public final AppCompatImageView paymentIcon;
    public final AppCompatTextView tvAmount;
    public final AppCompatTextView date;
    public final AppCompatTextView name;
    public final AppCompatTextView paymentName;

    /**
     * The public constructor takes views as given. bind is the path that looks them up.
     */
    public TransactionItemBinding(ConstraintLayout root, AppCompatImageView tagIcon, AppCompatImageView ivImage, AppCompatImageView paymentIcon,
            AppCompatTextView tvAmount, AppCompatTextView date, AppCompatTextView name, AppCompatTextView paymentName) {
        this.root = root;
        this.tagIcon = tagIcon;
        this.ivImage = ivImage;
        this.paymentIcon = paymentIcon;
        this.tvAmount = tvAmount;
        this.date = date;
        this.name = name;
        this.paymentName = paymentName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The cast throws ClassCastException if view is not a ConstraintLayout. Each lookup may return
     * null when the id is absent.
     */
    public static TransactionItemBinding bind(View view) {
        // Field names differ from the ids: tagIcon comes from ivIcon, date from tvDate, name from
        // tvName and paymentName from tvPaymentMethod. Search by id when changing the layout.
        return new TransactionItemBinding((ConstraintLayout) view, view.findViewById(R.id.ivIcon), view.findViewById(R.id.ivImage),
                view.findViewById(R.id.ivPaymentMethod), view.findViewById(R.id.tvAmount), view.findViewById(R.id.tvDate),
                view.findViewById(R.id.tvName), view.findViewById(R.id.tvPaymentMethod));
    }
}
