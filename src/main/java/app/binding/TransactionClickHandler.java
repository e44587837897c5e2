/*
 * Handles the two click targets of a transaction row. A handler built with type 0 passes the row's
 * current image string and its image view to ImageExtensions.openImage. Any other type casts the
 * holder's listener to TransactionFragment and navigates it to the transaction screen for the
 * current model. The holder's uiModel is read when the click happens, not when the handler is
 * built, so a rebound holder acts on its new item.
 */
package app.binding;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import earth.prakan.whale.domain.transaction.model.TransactionModel;
import earth.prakan.whale.ui.transaction.TransactionFragment;

import earth.prakan.whale.core.extensions.ImageExtensions;
import earth.prakan.whale.ui.transaction.TransactionFragmentDirections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import earth.prakan.whale.core.base.fragment.BaseFragment;

public final class TransactionClickHandler implements Function1<View, Unit> {
    /**
     * TransactionViewHolder passes 0 for the image view and 1 for the row root; only 0 is matched,
     * and every other value takes the navigation branch.
     */
    public final int type;

    public final TransactionViewHolder holder;

    public TransactionClickHandler(TransactionViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    // Type 0 opens the attached image, any other type opens the transaction.
    @Override
    public final Unit invoke(View obj) {
        switch (this.type) {
            case 0:
                TransactionViewHolder this_with = this.holder;
                Intrinsics.checkNotNullParameter(this_with, "this$0");
                Intrinsics.checkNotNullParameter((View) obj, "it");
                String image = this_with.uiModel.transaction.image;
                AppCompatImageView ivImage = this_with.binding.ivImage;
                Intrinsics.checkNotNullExpressionValue(ivImage, "ivImage");
                ImageExtensions.openImage(image, ivImage);
                break;
            default:
                TransactionViewHolder this_with2 = this.holder;
                Intrinsics.checkNotNullParameter(this_with2, "this$0");
                Intrinsics.checkNotNullParameter((View) obj, "it");
                TransactionModel transaction = this_with2.uiModel.transaction;
                // The cast throws ClassCastException if the holder was given a listener that is
                // not a TransactionFragment.
                TransactionFragment fragment = (TransactionFragment) this_with2.listener;
                fragment.getClass();
                Intrinsics.checkNotNullParameter(transaction, "transaction");
                fragment.navigate(TransactionFragmentDirections.openTransaction(transaction));
                break;
        }
        // Function1 must return a value, so the Unit singleton stands in for Kotlin's no-result.
        return Unit.INSTANCE;
    }
}
