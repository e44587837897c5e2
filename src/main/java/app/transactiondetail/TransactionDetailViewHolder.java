/*
 * Shows one transaction in the detail item layout and wires its two image clicks. The constructor
 * starts with a placeholder model and attaches ImageClickListener kinds 0 and 1 on the row's click
 * scope. bind copies the current model's name, amount, date, time, payment method, tag, note and
 * image into the views. getUiModel and setUiModel read and replace that model without redrawing,
 * so the views change only when bind runs again.
 */
package app.transactiondetail;

import app.binding.BaseViewHolder;
import app.binding.FormState;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import earth.prakan.whale.core.extensions.ImageExtensions;

import earth.prakan.whale.databinding.TransactionDetailItemBinding;

import detail.TransactionDetailListener;

import earth.prakan.whale.core.extensions.AppExtensionsKt;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TransactionDetailViewHolder extends BaseViewHolder {
    public final TransactionDetailItemBinding binding;
    public final TransactionDetailListener listener;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat timeFormat;
    public TransactionDetailUiModel uiModel;
    /** The row's click scope, set before the constructor wires the clicks. */
    public final kotlinx.coroutines.CoroutineScope clickScope = getScope();

    public TransactionDetailViewHolder(TransactionDetailItemBinding binding, TransactionDetailListener listener) {
        super(binding);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.listener = listener;
        // Both formatters use the default locale as it is when the holder is built; a later locale
        // change does not reach them.
        this.dateFormat = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
        this.timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // defaults 7 makes the model build a fresh TransactionModel, so bind has data before any
        // real model is set.
        this.uiModel = new TransactionDetailUiModel(null, 7);
        // The image view opens the image (kind 0); the option view converts the image to a bitmap
        // and opens the option dialog (kind 1).
        AppExtensionsKt.onClick(binding.ivImage, this.clickScope, new ImageClickListener(this, 0));
        AppExtensionsKt.onClick(binding.imageOptionView, this.clickScope, new ImageClickListener(this, 1));
    }

    @Override
    public final void bind() {
        TransactionDetailItemBinding viewBinding = this.binding;
        viewBinding.tvName.setText(this.uiModel.transaction.name);
        TextView amountView = viewBinding.tvAmount;
        // The amount's color and text formatting both come from the transaction type, and the text
        // also uses the model's currency.
        amountView.setTextColor(AppExtensionsKt.resolveColor(this,
                Integer.valueOf(this.uiModel.transaction.type.colorResId)));
        amountView.setText(this.uiModel.transaction.type.formatAmount(Double.valueOf(this.uiModel.transaction.amount), this.uiModel.currency));
        // The timestamp is boxed as a Long, and DateFormat.format takes a Number as epoch
        // milliseconds.
        viewBinding.tvDate.setText(this.dateFormat.format(Long.valueOf(this.uiModel.transaction.timestamp)));
        viewBinding.tvTime.setText(this.timeFormat.format(Long.valueOf(this.uiModel.transaction.timestamp)));
        viewBinding.ivPaymentMethod.setImageResource(this.uiModel.transaction.paymentMethod.iconRes);
        viewBinding.tvPaymentMethod.setText(AppExtensionsKt.getStringOrEmpty(this,
                Integer.valueOf(this.uiModel.transaction.paymentMethod.labelRes)));
        viewBinding.ivTag.setImageResource(this.uiModel.transaction.tag.iconResId);
        viewBinding.tvTag.setText(AppExtensionsKt.getStringOrEmpty(this,
                Integer.valueOf(this.uiModel.transaction.tag.labelResId)));
        int noteVisibility;
        Group noteGroup = viewBinding.groupNote;
        // A blank note hides the whole note group with GONE, so it takes no space in the layout.
        if (StringsKt.isBlank(this.uiModel.transaction.note)) {
            noteVisibility = View.GONE;
        } else {
            noteVisibility = View.VISIBLE;
        }
        noteGroup.setVisibility(noteVisibility);
        viewBinding.tvNote.setText(this.uiModel.transaction.note);
        Group imageGroup = viewBinding.groupImage;
        int imageVisibility;
        if (StringsKt.isBlank(this.uiModel.transaction.image)) {
            imageVisibility = View.GONE;
        } else {
            imageVisibility = View.VISIBLE;
        }
        imageGroup.setVisibility(imageVisibility);
        // The image is loaded even when the image group is hidden for a blank path.
        ImageExtensions.loadImage(viewBinding.ivImage, true, this.uiModel.transaction.image);
    }

    @Override
    public final FormState getUiModel() {
        return getModel();
    }

    @Override
    public final void setUiModel(FormState formState) {
        setModel(formState);
    }

    public final FormState getModel() {
        return this.uiModel;
    }

    public final void setModel(FormState formState) {
        // Any other FormState type makes this cast throw, and a null model fails the check on the
        // next line.
        TransactionDetailUiModel transactionDetailUiModel = (TransactionDetailUiModel) formState;
        Intrinsics.checkNotNullParameter(transactionDetailUiModel, "<set-?>");
        this.uiModel = transactionDetailUiModel;
    }
}
