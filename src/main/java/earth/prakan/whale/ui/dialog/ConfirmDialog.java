/*
 * Shows a confirmation dialog with a message and a confirm action and a cancel action. Each action
 * dismisses the dialog before it runs its optional callback. The message can be a string resource
 * id, a String or any other object, and bind turns it into text. When the countdown flag is set,
 * confirm starts disabled, and a countdown helper is launched with this dialog once every view has
 * been set up.
 */
package earth.prakan.whale.ui.dialog;

import earth.prakan.whale.databinding.ConfirmDialogBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import earth.prakan.whale.core.extensions.AppExtensionsKt;
import earth.prakan.whale.core.utils.ErrorReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialog extends BaseDialog {
    public final ConfirmDialogBinding binding;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final boolean isCountdownEnabled;
    public final Object message;
    public final int countdownMillis;
    public final int countdownIntervalMillis;

    public ConfirmDialog(ConfirmDialogBinding binding, Function0 onConfirm, Function0 onCancel, boolean isCountdownEnabled, Object message) {
        super(binding, false, null, 0.85);
        this.binding = binding;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.isCountdownEnabled = isCountdownEnabled;
        this.message = message;
        // The countdown is fixed at 5000 ms with a 100 ms tick, which gives 50 ticks; bind itself
        // reads neither value.
        this.countdownMillis = 5000;
        this.countdownIntervalMillis = 100;
    }

    @Override
    public final void bind() {
        AppCompatTextView cancelButton = binding.labelCancel;
        // With no confirm callback the cancel button is hidden, leaving confirm as the only action.
        cancelButton.setVisibility(onConfirm == null ? View.GONE : View.VISIBLE);
        AppExtensionsKt.onClick(cancelButton, scope, view -> {
            // Dismissal comes first, so the callback runs once the dialog is already closing; a
            // null onCancel only closes it.
            dismiss();
            if (onCancel != null) onCancel.invoke();
            return Unit.INSTANCE;
        });
        AppCompatTextView confirmButton = binding.labelConfirm;
        // While the countdown is enabled, confirm starts disabled; the countdown coroutine is the
        // only code here that can change that.
        confirmButton.setEnabled(!isCountdownEnabled);
        AppExtensionsKt.onClick(confirmButton, scope, view -> {
            dismiss();
            if (onConfirm != null) onConfirm.invoke();
            return Unit.INSTANCE;
        });

        CharSequence message;
        // An Integer is taken as a string resource id. An unknown id makes getString throw; the
        // error is reported and empty text is shown, so bind does not fail.
        if (this.message instanceof Integer) {
            try {
                message = getContext().getString(((Number) this.message).intValue());
            } catch (Throwable throwable) {
                ErrorReporter.report(throwable);
                message = "";
            }
        } else if (this.message instanceof String) {
            message = (String) this.message;
        } else {
            // Any other non-null object shows its toString, and null shows as empty text.
            if (this.message != null) {
                message = this.message.toString();
            } else {
                message = null;
            }
            if (message == null) {
                message = "";
            }
        }
        binding.labelMessage.setText(message);

        // The countdown is started last, after confirm has been disabled and the message has been
        // set.
        if (isCountdownEnabled) {
            CountDownConfirmButtonKt.launchCountDown(this);
        }
    }
}
