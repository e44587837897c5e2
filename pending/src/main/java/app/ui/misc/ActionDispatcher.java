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

import databinding.ToolbarComponentBinding;
import databinding.TransactionsFetchingStateBinding;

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
import earth.prakan.whale.ui.transaction.TransactionFragment;
import earth.prakan.whale.ui.transaction_detail.TransactionDetailFragment;

import g4.u0_2;

import kotlin.Pair;

import p5.u_2;

/**
 * One no-argument action selected by kind; owner and arg must have the types expected by that
 * case, otherwise the cast throws ClassCastException.
 */
public final class ActionDispatcher implements X6.a_2 {

    public final int kind;
    public final Object owner;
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
        // Any kind other than 0 to 6 falls to the default branch and is handled as a delete from
        // the detail screen.
        switch (this.kind) {
            case 0:
                ((EditText) owner).removeTextChangedListener((TextChangeWatcher) arg);
                return K6.g_2.a;
            case 1:
                 {
                    int tmp = ActionBarView.INITIAL_VALUE;
                    Context context = (Context) owner;
                    Y6.g_2.f(context, "$context");
                    ActionBarView actionBarView = (ActionBarView) arg;
                    Y6.g_2.f(actionBarView, "this$0");
                    // attachToRoot is false, so the view is added by hand on the next line before
                    // the bindings are checked.
                    View inflate = LayoutInflater.from(context).inflate(R.layout.toolbar_component, (ViewGroup) actionBarView, false);
                    actionBarView.addView(inflate);
                    // missingId is advanced before each lookup, so when one fails it names the
                    // first view that was absent.
                    int missingId = R.id.left_action_icon;
                    AppCompatImageView imageView = (AppCompatImageView) u_2.u(inflate, R.id.left_action_icon);
                    if (imageView != null) {
                        missingId = R.id.right_action_icon;
                        AppCompatImageView imageView2 = (AppCompatImageView) u_2.u(inflate, R.id.right_action_icon);
                        if (imageView2 != null) {
                            missingId = R.id.toolbar_title;
                            AppCompatTextView textView = (AppCompatTextView) u_2.u(inflate, R.id.toolbar_title);
                            if (textView != null) {
                                // Returned only when all three views exist; any missing one falls
                                // through to the exception below.
                                return new ToolbarComponentBinding((ConstraintLayout) inflate, imageView, imageView2, textView);
                            }
                        }
                    }
                    String resourceName = inflate.getResources().getResourceName(missingId);
                    // The view has already been added to the ActionBarView when this is thrown.
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 2:
                 {
                    int tmp = PagingLoadingView.DEFAULT_STATE;
                    Context context = (Context) owner;
                    Y6.g_2.f(context, "$context");
                    PagingLoadingView pagingLoadingView = (PagingLoadingView) arg;
                    Y6.g_2.f(pagingLoadingView, "this$0");
                    View inflate = LayoutInflater.from(context).inflate(R.layout.transactions_fetching_state, (ViewGroup) pagingLoadingView, false);
                    pagingLoadingView.addView(inflate);
                    if (inflate == null) {
                        throw new NullPointerException("rootView");
                    }
                    // The layout root must itself be a RecyclerView; it serves as both the root
                    // and the list in the binding.
                    RecyclerView recyclerView = (RecyclerView) inflate;
                    return new TransactionsFetchingStateBinding(recyclerView, recyclerView);
                }
            case 3:
                 {
                    TransactionRepositoryImpl transactionRepositoryImpl = (TransactionRepositoryImpl) owner;
                    Y6.g_2.f(transactionRepositoryImpl, "this$0");
                    String str = (String) arg;
                    Y6.g_2.f(str, "$userId");
                    // Each call creates a new paging source for the user, as paging needs a fresh
                    // source every time the data is invalidated.
                    return new TransactionPagingSource(transactionRepositoryImpl, str);
                }
            case 4:
                 {
                    OptionDialog optionDialog = (OptionDialog) owner;
                    Y6.g_2.f(optionDialog, "this$0");
                    PaymentMethod paymentMethod = (PaymentMethod) arg;
                    Y6.g_2.f(paymentMethod, "$it");
                    // The request key and the bundle key are both "SELECT_PAYMENT_METHOD"; the
                    // listener has to read the value under that same key.
                    u0_2.P(optionDialog, "SELECT_PAYMENT_METHOD", u0_2.n(new Pair("SELECT_PAYMENT_METHOD", paymentMethod)));
                    // The dialog is closed only after the result has been posted.
                    optionDialog.m();
                    return K6.g_2.a;
                }
            case 5:
                 {
                    OptionDialog optionDialog2 = (OptionDialog) owner;
                    Y6.g_2.f(optionDialog2, "this$0");
                    Tag tag = (Tag) arg;
                    Y6.g_2.f(tag, "$it");
                    // Same pattern as the payment-method case, using the "SELECT_TAG" key.
                    u0_2.P(optionDialog2, "SELECT_TAG", u0_2.n(new Pair("SELECT_TAG", tag)));
                    optionDialog2.m();
                    return K6.g_2.a;
                }
            case 6:
                 {
                    TransactionFragment transactionFragment = (TransactionFragment) owner;
                    Y6.g_2.f(transactionFragment, "this$0");
                    TransactionModel transactionModel = (TransactionModel) arg;
                    Y6.g_2.f(transactionModel, "$transaction");
                    // Deletion is posted as an application event instead of being performed here.
                    transactionFragment.postApplicationEvent(new ApplicationEvent.TransactionDelete(transactionModel));
                    return K6.g_2.a;
                }
            default:
                 {
                    TransactionDetailFragment transactionDetailFragment = (TransactionDetailFragment) owner;
                    Y6.g_2.f(transactionDetailFragment, "this$0");
                    TransactionModel transactionModel2 = (TransactionModel) arg;
                    Y6.g_2.f(transactionModel2, "$transaction");
                    transactionDetailFragment.postApplicationEvent(new ApplicationEvent.TransactionDelete(transactionModel2));
                    return K6.g_2.a;
                }
        }
    }
}
