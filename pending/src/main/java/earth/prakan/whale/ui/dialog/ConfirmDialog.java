package earth.prakan.whale.ui.dialog;

import dialogbindings.ConfirmDialogBinding;

import dialogs.BaseDialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import earth.prakan.whale.core.extensions.ViewExtensionsKt;

import listeners.ConfirmClickListener;

import j7.F_2;

import o7.e_2;
import o7.l_2;

public final class ConfirmDialog extends BaseDialog {
    public final ConfirmDialogBinding binding;
    public final X6.a_2 onConfirm;
    public final X6.a_2 onCancel;
    public final boolean isCountdownEnabled;
    public final Object message;
    public final int countdownMillis;
    public final int countdownIntervalMillis;

    public ConfirmDialog(ConfirmDialogBinding binding, X6.a_2 onConfirm, X6.a_2 onCancel, boolean isCountdownEnabled, Object message) {
        // The 0.85 passed to the base dialog is forwarded unchanged; false and null are the other
        // base options.
        super(binding, false, null, 0.85);
        this.binding = binding;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.isCountdownEnabled = isCountdownEnabled;
        this.message = message;
        // With a 5000 ms countdown ticked every 100 ms, the countdown runs for 50 ticks.
        this.countdownMillis = 5000;
        this.countdownIntervalMillis = 100;
    }

    @Override
    public final void bind() {
        AppCompatTextView btnRemove = binding.btnRemove;
        // With no confirm callback the remove button is hidden, leaving cancel as the only action.
        btnRemove.setVisibility(onConfirm == null ? View.GONE : View.VISIBLE);
        ViewExtensionsKt.onClick(btnRemove, scope, new ConfirmClickListener(this, 0));
        AppCompatTextView buttonCancel = binding.buttonCancel;
        // While the countdown is enabled, cancel starts disabled; the countdown coroutine is the
        // only code here that can change that.
        buttonCancel.setEnabled(!isCountdownEnabled);
        ViewExtensionsKt.onClick(buttonCancel, scope, new ConfirmClickListener(this, 1));

        CharSequence message;
        // An Integer message is treated as a string resource id; a failed lookup is reported and
        // shows an empty message instead of crashing bind.
        if (this.message instanceof Integer) {
            try {
                message = getContext().getString(((Number) this.message).intValue());
            } catch (Throwable throwable) {
                Q7.d_2.a.a(throwable);
                message = "";
            }
        } else if (this.message instanceof String) {
            message = (String) this.message;
        } else {
            if (this.message != null) {
                message = this.message.toString();
            } else {
                message = null;
            }
            if (message == null) {
                message = "";
            }
        }
        binding.textMessage.setText(message);

        // The countdown runs in the dialog's scope, so it stops when that scope is cancelled.
        if (isCountdownEnabled) {
            q7.d_2 defaultDispatcher = F_2.a;
            e_2 coroutineScopeHolder = scope;
            kotlinx.coroutines.a_2.f(coroutineScopeHolder, l_2.a, null, new ConfirmDialog$countDownConfirmButton$1(this, null), 2);
        }
    }
}
