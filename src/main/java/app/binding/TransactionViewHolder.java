/*
 * Shows one transaction row and routes its clicks. The constructor wires three listeners once: an
 * image-view click, a row click and a row long press. Each reads uiModel when it fires, so reusing
 * a holder only needs setUiModel followed by bind. bind copies into the binding the tag icon, the
 * image visibility, the amount colour and text, the formatted date, the name and the payment
 * method icon and label.
 */
package app.binding;

import earth.prakan.whale.databinding.TransactionItemBinding;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import earth.prakan.whale.core.extensions.AppExtensionsKt;
import earth.prakan.whale.domain.setting.type.Currency;
import earth.prakan.whale.domain.transaction.model.TransactionModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.text.StringsKt;


public final class TransactionViewHolder extends BaseViewHolder {

    public final TransactionItemBinding binding;

    public final TransactionListener listener;

    /**
     * Built once per holder with the default locale at construction, so a later locale change only
     * reaches holders created after it.
     */
    public final SimpleDateFormat dateFormat;

    /**
     * Swapped by setUiModel; the click handlers and bind both read it fresh each time.
     */
    public TransactionUiModel uiModel;

    public TransactionViewHolder(TransactionItemBinding binding, TransactionListener listener) {
        super(binding);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.listener = listener;
        this.dateFormat = new SimpleDateFormat("d MMMM yyyy, HH:mm", Locale.getDefault());
        // A placeholder using USD and a default TransactionModel, so uiModel is never null before
        // the first setUiModel call.
        this.uiModel = new TransactionUiModel(Currency.USD.INSTANCE, new TransactionModel());

        AppExtensionsKt.onClick(binding.ivImage, getScope(), new TransactionClickHandler(this, 0));
        ConstraintLayout root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The root uses type 1 so its click navigates, while the image view above uses type 0 to
        // open the image instead.
        AppExtensionsKt.onClick(root, getScope(), new TransactionClickHandler(this, 1));
        root.setOnLongClickListener(new TransactionLongClickListener(this));
    }

    @Override
    public final void bind() {
        TransactionUiModel transactionUiModel = this.uiModel;
        TransactionItemBinding transactionItemBinding = this.binding;
        AppCompatImageView tagIcon = transactionItemBinding.tagIcon;
        // The icon comes from the transaction's tag resource id; every bind resets it so a
        // recycled row shows no stale icon.
        tagIcon.setImageResource(transactionUiModel.transaction.tag.iconResId);
        String image = this.uiModel.transaction.image;
        AppCompatImageView ivImage = transactionItemBinding.ivImage;
        // An empty or whitespace-only image hides the view and frees its space.
        ivImage.setVisibility(StringsKt.isBlank(image) ^ true ? View.VISIBLE : View.GONE);
        AppCompatTextView tvAmount = transactionItemBinding.tvAmount;
        // The colour depends on the transaction type's colorResId and is resolved through the
        // holder, so all amounts of one type share one colour.
        tvAmount.setTextColor(AppExtensionsKt.resolveColor(this, Integer.valueOf(this.uiModel.transaction.type.colorResId)));
        // The type formats the amount with the item's currency, which lets different types render
        // the same number differently.
        transactionItemBinding.tvAmount.setText(this.uiModel.transaction.type.formatAmount(Double.valueOf(this.uiModel.transaction.amount), this.uiModel.currency));
        // SimpleDateFormat treats a Long argument as epoch milliseconds, so the timestamp must be
        // stored in milliseconds.
        transactionItemBinding.date.setText(this.dateFormat.format(Long.valueOf(this.uiModel.transaction.timestamp)));
        transactionItemBinding.name.setText(this.uiModel.transaction.name);
        transactionItemBinding.paymentIcon.setImageResource(this.uiModel.transaction.paymentMethod.iconRes);
        // The payment label is looked up from the method's labelRes through getStringOrEmpty.
        transactionItemBinding.paymentName.setText(AppExtensionsKt.getStringOrEmpty(this, Integer.valueOf(this.uiModel.transaction.paymentMethod.labelRes)));
    }

    @Override
    public final FormState getUiModel() {
        return this.uiModel;
    }

    @Override
    public final void setUiModel(FormState formState) {
        // The cast throws ClassCastException for any other FormState, so this holder may only be
        // handed TransactionUiModel items.
        TransactionUiModel uiModel = (TransactionUiModel) formState;
        Intrinsics.checkNotNullParameter(uiModel, "<set-?>");
        this.uiModel = uiModel;
    }
}
