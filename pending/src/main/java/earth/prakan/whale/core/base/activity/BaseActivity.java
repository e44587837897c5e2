package earth.prakan.whale.core.base.activity;

import actions.ClickAction;
import actions.DefinitionFunction;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.u_2;

import binding.ConfirmDialogBinding;

import compat.CompatActivity;
import compat.ContextAvailableListener;

import dialogs.DialogAction;

import earth.prakan.whale.R;
import earth.prakan.whale.core.base.view_model.BaseViewModel;
import earth.prakan.whale.core.extensions.AppExtensionsKt;
import earth.prakan.whale.ui.dialog.ConfirmDialog;

import flow.FlowSource;

import functions.LazyValue;

import host.BindingHost;

import intrinsics.Intrinsics;

import kotlin.LazyThreadSafetyMode;

import loading.LoadingDialog;

import logging.ErrorReporter;

import owner.ViewModelOwner;

import providers.ActivityLazyProvider;
import providers.EmptyClickAction;
import providers.ViewClickHandler;

import state.DelegateStateProvider;

import viewbinding.ScreenBinding;

import views.ViewFinder;

/**
 * Base activity that sets the content view from the view binding and,
 * when it is a {@link ViewModelOwner}, binds the error and loading
 * states of its view model.
 */
public abstract class BaseActivity extends CompatActivity implements BindingHost {
    /**
     * Get the view binding for this screen.
     */
    public abstract ScreenBinding getBinding();

    static {
        defaultMode = 0;
    }

    /**
     * Listeners are registered in the constructor so they exist before onCreate runs.
     */
    public BaseActivity() {
        // Register the saved-state provider and the context listener
        getSavedStateRegistry().c("androidx:appcompat", new DelegateStateProvider(this));
        addOnContextAvailableListener(new ContextAvailableListener(this));

        // Initialize lazy properties
        viewModelLazy = kotlin.a_2.b(LazyThreadSafetyMode.SYNCHRONIZED, new ActivityLazyProvider(this, 0));
        // The loading dialog is only built when showLoading is first called.
        dialogLazy = kotlin.a_2.a(new ViewClickHandler(this, 0));
    }

    /**
     * Launches collection of the flow in the activity's lifecycle scope.
     */
    public static void collectFlow(
            BaseActivity baseActivity, FlowSource flowable, DefinitionFunction action
    ) {
        // Launch helper handed to the scope built below, which then runs the collector.
        BaseActivity$launch$4 launch = new BaseActivity$launch$4(baseActivity, null);

        // A null flow fails here, before any coroutine is started.
        Intrinsics.checkNotNullParameter(flowable, "<this>");

        kotlinx.coroutines.a_2.f(
                AppExtensionsKt.createScope(u_2.h(baseActivity), new BaseActivity$launch$6(launch, null)),
                null, null, new BaseActivity$launch$7(baseActivity, flowable, action, null), 3);
    }

    /**
     * Initializes the views; called in {@link #onCreate} right after the content view is set.
     */
    public abstract void initView();

    /**
     * Called at the end of {@link #onCreate}.
     */
    public void onReady() {
        // do nothing
    }

    /**
     * Shows an error to the user
     */
    public abstract void showError(Throwable throwable);

    /**
     * Only Boolean.TRUE shows the dialog; false and null both dismiss it.
     */
    public final void showLoading(Boolean loading) {
        if (Intrinsics.areEqual(loading, Boolean.TRUE)) {
            ((LoadingDialog) dialogLazy.getValue()).show();
        } else {
            ((LoadingDialog) dialogLazy.getValue()).dismiss();
        }
    }

    /**
     * Inflates the confirm dialog layout and shows it; fails if any required view is absent.
     */
    public final void showConfirmDialog(
            boolean countDown,
            Object message,
            ClickAction onConfirmed,
            ClickAction onCanceled
    ) {
        View root = getLayoutInflater().inflate(R.layout.confirm_dialog, null, false);

        // Tracks the view being looked up, so the error names the first one not found.
        int missingId = R.id.image_dialog;
        // Each view is checked in turn; the first missing one stops the chain.
        if (((AppCompatImageView) ViewFinder.findView(root, R.id.image_dialog)) != null) {
            missingId = R.id.label_cancel;
            if (((AppCompatTextView) ViewFinder.findView(root, R.id.label_cancel)) != null) {
                missingId = R.id.label_confirm;
                AppCompatTextView labelConfirm = (AppCompatTextView) ViewFinder.findView(root, R.id.label_confirm);

                if (labelConfirm != null) {
                    missingId = R.id.label_message;
                    AppCompatTextView labelMessage = (AppCompatTextView) ViewFinder.findView(root, R.id.label_message);

                    if (labelMessage != null) {
                        missingId = R.id.label_timeout;
                        AppCompatTextView labelTimeout = (AppCompatTextView) ViewFinder.findView(root, R.id.label_timeout);

                        if (labelTimeout != null) {
                            ConstraintLayout rootView = (ConstraintLayout) root;

                            ConfirmDialogBinding binding =
                                    new ConfirmDialogBinding(rootView, labelConfirm, labelMessage, labelTimeout, 11);
                            ConfirmDialog confirmDialog =
                                    new ConfirmDialog(binding, onConfirmed, onCanceled, countDown, message);

                            confirmDialog.show();

                            return;
                        }
                    }
                }
            }
        }

        // Reached only when a required view is missing; the message holds its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(
                root.getResources().getResourceName(missingId)));
    }

    /**
     * Bit 4 of mask replaces the confirm action with an empty one, otherwise none is given; bit 8
     * replaces the cancel action, otherwise cancelAction is used.
     */
    public static void showConfirmDialogWithDefaults(
            BaseActivity baseActivity, String message, DialogAction cancelAction, int mask
    ) {
        ClickAction onConfirmed = (mask & 4) != 0 ? new EmptyClickAction(0) : null, onCanceled =
                (mask & 8) != 0 ? new EmptyClickAction(0) : cancelAction;

        // Defaults never start the countdown.
        baseActivity.showConfirmDialog(false, message, onConfirmed, onCanceled);
    }

    public final Object viewModelLazy;

    public final LazyValue dialogLazy;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The content view must be set before initView so its views can be reached.
        setContentView(getBinding().getRoot());

        initView();

        // Bind view-states if ViewModelOwner:
        ViewModelOwner ownerError = null;

        // Errors from the owner check are logged, not thrown, so onCreate goes on.
        try {
            ViewModelOwner candidate = this instanceof ViewModelOwner ? (ViewModelOwner) this : null;

            if (candidate != null) {
                ownerError = candidate;
            }
        } catch (Exception e) {
            ErrorReporter.INSTANCE.log(e);
        }

        // Error and loading binding each need an owner, a view model and a non-null flow; a
        // missing one skips only that binding.
        if (ownerError != null) {
            BaseViewModel baseViewModel = ownerError.getViewModel();

            if (baseViewModel != null) {
                kotlinx.coroutines.flow.j_2 errorFlow = baseViewModel.errorFlow;

                if (errorFlow != null) {
                    BaseActivity.collectFlow(this, errorFlow, new BaseActivity$bindViewState$1(
                            2, this, BaseActivity.class, "showError", "showError(Ljava/lang/Throwable;)V", 4));
                }
            }
        }

        // Reset so the loading binding does its own owner check.
        ownerError = null;

        try {
            ViewModelOwner candidate = this instanceof ViewModelOwner ? (ViewModelOwner) this : null;

            if (candidate != null) {
                ownerError = candidate;
            }
        } catch (Exception e) {
            ErrorReporter.INSTANCE.log(e);
        }

        if (ownerError != null) {
            BaseViewModel baseViewModel = ownerError.getViewModel();

            if (baseViewModel != null) {
                kotlinx.coroutines.flow.j_2 loadingFlow = baseViewModel.loadingFlow;

                if (loadingFlow != null) {
                    BaseActivity.collectFlow(this, loadingFlow, new BaseActivity$bindViewState$2(
                            2, this, BaseActivity.class, "showLoading", "showLoading(Ljava/lang/Boolean;)V", 4));
                }
            }
        }

        // Runs last, after views and flows are bound.
        onReady();
    }

    public static final int defaultMode;
}
