/*
 * Template for screens: onCreate sets the content view from getBinding, calls initView, then calls
 * onReady last. Between those two calls it wires the view model when the activity is a
 * ViewModelHolder: errors flow to showError and loading flags to showLoading. The error mapper and
 * loading dialog are created lazily on first use. showConfirmDialog inflates the confirm layout
 * and checks every required child before building the dialog.
 */
package earth.prakan.whale.core.base.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import earth.prakan.whale.databinding.ConfirmDialogBinding;

import androidx.appcompat.app.AppCompatActivity;


import earth.prakan.whale.R;
import earth.prakan.whale.core.base.view_model.BaseViewModel;
import earth.prakan.whale.core.base.view_model.ViewModelHolder;
import earth.prakan.whale.core.error.ErrorMessageMapper;
import earth.prakan.whale.core.extensions.AppExtensionsKt;
import earth.prakan.whale.ui.dialog.ConfirmDialog;

import kotlinx.coroutines.flow.Flow;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;


import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyThreadSafetyMode;

import earth.prakan.whale.core.view.loading.LoadingDialog;

import earth.prakan.whale.core.utils.ErrorReporter;




import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Base activity that sets the content view from the view binding and,
 * when it is a {@link ViewModelHolder}, binds the error and loading
 * states of its view model.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Get the view binding for this screen.
     */
    public abstract ViewBinding getBinding();

    static {
        STABILITY = 0;
    }

    /**
     * Both lazies defer construction; the loading dialog is built from this activity the first
     * time showLoading runs.
     */
    public BaseActivity() {
        // Initialize lazy properties
        errorMapperLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ErrorMessageMapper::new);
        dialogLazy = LazyKt.lazy(() -> new LoadingDialog(this));
    }

    /**
     * Launches collection of the flow in the activity's lifecycle scope.
     */
    public static void collectFlow(
            BaseActivity baseActivity, Flow flowable, Function2 action
    ) {
        // A null flow is rejected before any collection is started.
        Intrinsics.checkNotNullParameter(flowable, "<this>");

        CollectInKt.collectIn(baseActivity, flowable, action);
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
     * Only Boolean.TRUE shows the dialog; false and null both dismiss it, so a null emission hides
     * a visible dialog.
     */
    public final void showLoading(Boolean loading) {
        if (Intrinsics.areEqual(loading, Boolean.TRUE)) {
            ((LoadingDialog) dialogLazy.getValue()).show();
        } else {
            ((LoadingDialog) dialogLazy.getValue()).dismiss();
        }
    }

    /**
     * Builds and shows a confirm dialog; countDown and message are passed straight to
     * ConfirmDialog with both callbacks.
     */
    public final void showConfirmDialog(
            boolean countDown,
            Object message,
            Function0 onConfirmed,
            Function0 onCanceled
    ) {
        // Inflated with no parent and not attached; the dialog hosts the root itself.
        View root = getLayoutInflater().inflate(R.layout.confirm_dialog, null, false);

        // missingId always holds the id currently being checked, so the exception names the first
        // absent view; e.g. if label_confirm is absent, the message names label_confirm.
        int missingId = R.id.image_dialog;
        if (((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.image_dialog)) != null) {
            missingId = R.id.label_cancel;
            if (((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.label_cancel)) != null) {
                missingId = R.id.label_confirm;
                AppCompatTextView labelConfirm = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.label_confirm);

                if (labelConfirm != null) {
                    missingId = R.id.label_message;
                    AppCompatTextView labelMessage = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.label_message);

                    if (labelMessage != null) {
                        missingId = R.id.label_timeout;
                        AppCompatTextView labelTimeout = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.label_timeout);

                        if (labelTimeout != null) {
                            // Binding happens only after all five children were found.
                            ConfirmDialogBinding binding = ConfirmDialogBinding.bind(root);
                            ConfirmDialog confirmDialog =
                                    new ConfirmDialog(binding, onConfirmed, onCanceled, countDown, message);

                            confirmDialog.show();

                            return;
                        }
                    }
                }
            }
        }

        // Reached only when one of the required children is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(
                root.getResources().getResourceName(missingId)));
    }

    /**
     * Mask bits pick defaults. Bit 4 makes onConfirmed a no-op, otherwise null. Bit 8 replaces
     * cancelAction with a no-op. With mask 12 both are no-ops and cancelAction is ignored; with
     * mask 0 onConfirmed is null and cancelAction is used. Countdown is always off.
     */
    public static void showConfirmDialogWithDefaults(
            BaseActivity baseActivity, Object message, Function0 cancelAction, int mask
    ) {
        Function0 onConfirmed = (mask & 4) != 0 ? () -> Unit.INSTANCE : null, onCanceled =
                (mask & 8) != 0 ? () -> Unit.INSTANCE : cancelAction;

        baseActivity.showConfirmDialog(false, message, onConfirmed, onCanceled);
    }

    public final Lazy errorMapperLazy;

    public final Lazy dialogLazy;

    /**
     * First call creates the mapper; later calls return the same instance.
     */
    public final ErrorMessageMapper getErrorMapper() {
        return (ErrorMessageMapper) errorMapperLazy.getValue();
    }

    /**
     * Final, so subclasses hook in through initView and onReady. The content view must be set
     * before initView so the binding's views are attached when it runs.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(getBinding().getRoot());

        initView();

        // Bind view-states if ViewModelHolder:
        ViewModelHolder owner = null;

        // Any exception during the holder lookup is reported and leaves owner null, skipping error
        // binding.
        try {
            ViewModelHolder candidate = this instanceof ViewModelHolder ? (ViewModelHolder) this : null;

            if (candidate != null) {
                owner = candidate;
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        if (owner != null) {
            BaseViewModel baseViewModel = owner.getViewModel();

            // A missing view model or flow skips binding silently.
            if (baseViewModel != null) {
                Flow errorFlow = baseViewModel.errorFlow;

                if (errorFlow != null) {
                    // Each emitted error is cast to Throwable and passed to showError; a
                    // non-Throwable value would fail the cast.
                    BaseActivity.collectFlow(this, errorFlow, (Function2) (error, continuation) -> {
                        showError((Throwable) error);
                        return Unit.INSTANCE;
                    });
                }
            }
        }

        // The lookup is repeated from scratch for the loading flow, with the same reporting on
        // failure.
        owner = null;

        try {
            ViewModelHolder candidate = this instanceof ViewModelHolder ? (ViewModelHolder) this : null;

            if (candidate != null) {
                owner = candidate;
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        if (owner != null) {
            BaseViewModel baseViewModel = owner.getViewModel();

            if (baseViewModel != null) {
                Flow loadingFlow = baseViewModel.loadingFlow;

                if (loadingFlow != null) {
                    // Each emitted value is cast to Boolean and passed to showLoading.
                    BaseActivity.collectFlow(this, loadingFlow, (Function2) (loading, continuation) -> {
                        showLoading((Boolean) loading);
                        return Unit.INSTANCE;
                    });
                }
            }
        }

        // Runs after both collectors are launched, so subclasses can rely on the error and loading
        // bindings being in place.
        onReady();
    }

    public static final int STABILITY;
}
