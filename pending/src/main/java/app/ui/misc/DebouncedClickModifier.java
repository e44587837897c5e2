/*
 * Produces, during composition, a clickable modifier whose click handler drops taps that come
 * within delayMillis of the last accepted one. b computes a value from enabled, Float.NaN and the
 * greyFade colour, then obtains an x.i interaction source and a state holding an AtomicLong. It
 * wraps onClick in a ThrottledClickAction that shares that state, and passes all of it, with
 * ripple, to c_2.c.
 */
package app.ui.misc;

import K.F_2;
import K.K_2;

import earth.prakan.whale.R;

import java.util.concurrent.atomic.AtomicLong;

public final class DebouncedClickModifier implements X6.f_2 {

    public final boolean enabled;
    public final boolean ripple;
    public final long delayMillis;
    public final X6.a_2 onClick;

    public DebouncedClickModifier(boolean enabled, boolean ripple, long delayMillis, X6.a_2 onClick) {
        this.enabled = enabled;
        this.ripple = ripple;
        this.delayMillis = delayMillis;
        this.onClick = onClick;
    }

    @Override
    public final Object b(Object receiver, Object obj, Object changed) {
        V.h composed = (V.h) receiver;
        ((Number) changed).intValue();
        Y6.g_2.f(composed, "$this$composed");
        androidx.compose.runtime.d_2 composer = (androidx.compose.runtime.d_2) obj;
        composer.R(-1353072905);
        H.f_2 indicationEx = androidx.compose.material3.f_2.a(enabled, Float.NaN, K3.b_2.h(R.color.greyFade, composer));
        composer.R(-209355198);
        Object interactionSource = composer.I();
        F_2 tmpObj = K.e_2.a;
        // A new object is made only when the value read equals the tmpObj sentinel; otherwise the
        // value read is reused as is.
        if (interactionSource == tmpObj) {
            interactionSource = new x.i();
            composer.a0(interactionSource);
        }
        composer.q(false);
        composer.R(-209352467);
        Object lastClick = composer.I();
        if (lastClick == tmpObj) {
            // Starting at 0 lets the first click pass once the clock reads at least delayMillis.
            lastClick = androidx.compose.runtime.e_2.e(new AtomicLong(0L), F_2.f);
            composer.a0(lastClick);
        }
        K_2 lastClickState = (K_2) lastClick;
        composer.q(false);
        composer.R(-209345264);
        final long currentClickKey = delayMillis;
        boolean clickChanged = composer.e(currentClickKey);
        final X6.a_2 currentClickCommand = this.onClick;
        boolean commandChanged = clickChanged | composer.f(currentClickCommand);
        Object callback = composer.I();
        // The action is rebuilt when either check on delayMillis or onClick is true. The same
        // lastClickState goes into the new action, so the last accepted time carries over.
        if (commandChanged || callback == tmpObj) {
            callback = new ThrottledClickAction(currentClickKey, currentClickCommand, lastClickState);
            composer.a0(callback);
        }
        composer.q(false);
        V.h modifier = androidx.compose.foundation.c_2.c(composed, (x.i) interactionSource, indicationEx, ripple, (X6.a_2) callback);
        composer.q(false);
        return modifier;
    }
}
