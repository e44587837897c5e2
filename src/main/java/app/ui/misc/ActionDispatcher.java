/*
 * Packs eight small actions into one Function0: invoke switches on kind and casts owner and arg to
 * the types that case expects. Kind 0 detaches a TextChangeWatcher. Kinds 1 and 2 inflate a layout
 * into a custom view and return its view binding. Kind 3 creates a TransactionPagingSource. Kinds
 * 4 and 5 post a selection from an OptionDialog and dismiss it. Kind 6 and every other kind send a
 * TransactionDelete event. A kind paired with objects of the wrong types fails with
 * ClassCastException.
 */
package app.ui.misc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import earth.prakan.whale.databinding.ToolbarComponentBinding;
import earth.prakan.whale.databinding.TransactionsFetchingStateBinding;

import earth.prakan.whale.R;
import earth.prakan.whale.core.utils.application_event.ApplicationEvent;
import earth.prakan.whale.core.view.ActionBarView;
import earth.prakan.whale.core.view.loading.PagingLoadingView;
import earth.prakan.whale.data.transaction.TransactionPagingSource;
import earth.prakan.whale.data.transaction.TransactionRepositoryImpl;
import earth.prakan.whale.domain.transaction.model.TransactionModel;
import earth.prakan.whale.domain.transaction.type.PaymentMethod;
import earth.prakan.whale.domain.transaction.type.Tag;
import earth.prakan.whale.ui.dialog.dialog_option.OptionDialog;
import earth.prakan.whale.core.base.fragment.BaseFragment;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import kotlin.Pair;

import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionDispatcher implements Function0<Object> {

    /**
     * Chooses the branch in invoke; any value other than 0 through 6 runs the default branch.
     */
    public final int kind;
    /**
     * Cast per branch to EditText, Context, TransactionRepositoryImpl, OptionDialog or
     * BaseFragment.
     */
    public final Object owner;
    /**
     * Cast per branch to the watcher, the view to inflate into, a user id, the chosen option or
     * the transaction.
     */
    public final Object arg;

    public ActionDispatcher(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        Object arg = this.arg;
        Object owner = this.owner;
        switch (this.kind) {
            // After removal, the watcher's channel receives no more text from this field.
            case 0:
                ((EditText) owner).removeTextChangedListener((TextChangeWatcher) arg);
                return Unit.INSTANCE;
            case 1:
                 {
                    Context context = (Context) owner;
                    Intrinsics.checkNotNullParameter(context, "$context");
                    ActionBarView actionBarView = (ActionBarView) arg;
                    Intrinsics.checkNotNullParameter(actionBarView, "this$0");
                    // Passing the parent with attach false gives the root its layout parameters
                    // without adding it; addView on the next line attaches it exactly once.
                    View root = LayoutInflater.from(context).inflate(R.layout.toolbar_component, (ViewGroup) actionBarView, false);
                    actionBarView.addView(root);
                    // Holds the id about to be looked up and is advanced before each lookup, so
                    // the exception names the first absent child. With both icons found but no
                    // title, it names toolbar_title.
                    int missingId = R.id.left_action_icon;
                    AppCompatImageView leftActionIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.left_action_icon);
                    if (leftActionIcon != null) {
                        missingId = R.id.right_action_icon;
                        AppCompatImageView rightActionIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.right_action_icon);
                        if (rightActionIcon != null) {
                            missingId = R.id.toolbar_title;
                            AppCompatTextView toolbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.toolbar_title);
                            if (toolbarTitle != null) {
                                return new ToolbarComponentBinding((ConstraintLayout) root, leftActionIcon, rightActionIcon, toolbarTitle);
                            }
                        }
                    }
                    // By this point root has already been added to actionBarView, so a failed
                    // binding leaves it attached.
                    String resourceName = root.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 2:
                 {
                    Context context = (Context) owner;
                    Intrinsics.checkNotNullParameter(context, "$context");
                    PagingLoadingView pagingLoadingView = (PagingLoadingView) arg;
                    Intrinsics.checkNotNullParameter(pagingLoadingView, "this$0");
                    View root = LayoutInflater.from(context).inflate(R.layout.transactions_fetching_state, (ViewGroup) pagingLoadingView, false);
                    pagingLoadingView.addView(root);
                    if (root == null) {
                        throw new NullPointerException("rootView");
                    }
                    // The layout root itself is the RecyclerView, so it fills both binding
                    // arguments; a different root type throws ClassCastException.
                    RecyclerView recyclerView = (RecyclerView) root;
                    return new TransactionsFetchingStateBinding(recyclerView, recyclerView);
                }
            case 3:
                 {
                    TransactionRepositoryImpl transactionRepositoryImpl = (TransactionRepositoryImpl) owner;
                    Intrinsics.checkNotNullParameter(transactionRepositoryImpl, "this$0");
                    String userId = (String) arg;
                    Intrinsics.checkNotNullParameter(userId, "$userId");
                    // Every call yields a new paging source bound to this repository and userId.
                    return new TransactionPagingSource(transactionRepositoryImpl, userId);
                }
            case 4:
                 {
                    OptionDialog optionDialog = (OptionDialog) owner;
                    Intrinsics.checkNotNullParameter(optionDialog, "this$0");
                    PaymentMethod paymentMethod = (PaymentMethod) arg;
                    Intrinsics.checkNotNullParameter(paymentMethod, "$it");
                    // The same string serves as request key and bundle key, so whoever listens for
                    // this result must use SELECT_PAYMENT_METHOD for both. The result is set
                    // before the dialog is dismissed.
                    FragmentKt.setFragmentResult(optionDialog, "SELECT_PAYMENT_METHOD", BundleKt.bundleOf(new Pair("SELECT_PAYMENT_METHOD", paymentMethod)));
                    optionDialog.dismiss();
                    return Unit.INSTANCE;
                }
            case 5:
                 {
                    OptionDialog optionDialog = (OptionDialog) owner;
                    Intrinsics.checkNotNullParameter(optionDialog, "this$0");
                    Tag tag = (Tag) arg;
                    Intrinsics.checkNotNullParameter(tag, "$it");
                    // Same pattern as the payment case, with SELECT_TAG as both request key and
                    // bundle key.
                    FragmentKt.setFragmentResult(optionDialog, "SELECT_TAG", BundleKt.bundleOf(new Pair("SELECT_TAG", tag)));
                    optionDialog.dismiss();
                    return Unit.INSTANCE;
                }
            case 6:
                 {
                    BaseFragment transactionFragment = (BaseFragment) owner;
                    Intrinsics.checkNotNullParameter(transactionFragment, "this$0");
                    TransactionModel transactionModel = (TransactionModel) arg;
                    Intrinsics.checkNotNullParameter(transactionModel, "$transaction");
                    transactionFragment.sendApplicationEvent(new ApplicationEvent.TransactionDelete(transactionModel));
                    return Unit.INSTANCE;
                }
            // Reached for 7 and any other unlisted kind, including negatives. Its body matches
            // case 6, differing only in variable names.
            default:
                 {
                    BaseFragment transactionDetailFragment = (BaseFragment) owner;
                    Intrinsics.checkNotNullParameter(transactionDetailFragment, "this$0");
                    TransactionModel transactionModel = (TransactionModel) arg;
                    Intrinsics.checkNotNullParameter(transactionModel, "$transaction");
                    transactionDetailFragment.sendApplicationEvent(new ApplicationEvent.TransactionDelete(transactionModel));
                    return Unit.INSTANCE;
                }
        }
    }
}
