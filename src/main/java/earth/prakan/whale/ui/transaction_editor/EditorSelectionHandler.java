/*
 * Receives a picker's fragment result and copies the chosen payment method or tag into the
 * transaction editor's view model. The constructor's kind selects the branch. With 0 it reads a
 * PaymentMethod under "SELECT_PAYMENT_METHOD" and calls updatePaymentMethod. With any other value
 * it reads a Tag under "SELECT_TAG" and calls updateTag. The view model is fetched from the
 * fragment on each call rather than stored in the handler.
 */
package earth.prakan.whale.ui.transaction_editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.os.Bundle;

import earth.prakan.whale.domain.transaction.type.PaymentMethod;
import earth.prakan.whale.domain.transaction.type.Tag;

import viewmodel.TransactionEditorViewModel;

public final class EditorSelectionHandler implements Function2 {
    public final int kind;
    public final TransactionEditorFragment fragment;

    public EditorSelectionHandler(TransactionEditorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object requestKeyValue, Object resultValue) {
        int kind = this.kind;
        String requestKey = (String) requestKeyValue;
        Bundle bundle = (Bundle) resultValue;

        PaymentMethod paymentMethod;
        Tag tag;
        TransactionEditorViewModel viewModel;
        switch (kind) {
            case 0:
                TransactionEditorFragment paymentFragment = this.fragment;
                Intrinsics.checkNotNullParameter(paymentFragment, "this$0");
                Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
                // Unlike the request key, the bundle is actually read, so a null bundle is
                // rejected here before any lookup.
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                viewModel = paymentFragment.getViewModel();
                // On API 33 and later the typed getParcelable is used. Earlier versions fall
                // back to getParcelable with key "SELECT_PAYMENT_METHOD".
                if (Build.VERSION.SDK_INT >= 33) {
                    paymentMethod = bundle.getParcelable("SELECT_PAYMENT_METHOD", PaymentMethod.class);
                } else {
                    paymentMethod = (PaymentMethod) bundle.getParcelable("SELECT_PAYMENT_METHOD");
                }
                // getClass() dereferences the view model, so a null reference fails here, after
                // the parcel has already been read.
                viewModel.getClass();
                // The parcelable is passed through without a null check, so a bundle that lacks
                // the key hands null to updatePaymentMethod.
                viewModel.updatePaymentMethod(paymentMethod);
                return Unit.INSTANCE;
            // Any kind other than 0 is treated as a tag selection.
            default:
                TransactionEditorFragment tagFragment = this.fragment;
                Intrinsics.checkNotNullParameter(tagFragment, "this$0");
                Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                viewModel = tagFragment.getViewModel();
                // Same version split as the payment branch, using the key
                // "SELECT_TAG". The result may also be null here.
                if (Build.VERSION.SDK_INT >= 33) {
                    tag = bundle.getParcelable("SELECT_TAG", Tag.class);
                } else {
                    tag = (Tag) bundle.getParcelable("SELECT_TAG");
                }
                viewModel.getClass();
                viewModel.updateTag(tag);
                return Unit.INSTANCE;
        }
    }
}
