package app.ui.misc;

import j7.v_2;
import j7.w_2;

/**
 * Coroutine exception handler that forwards every uncaught throwable to onError; the coroutine
 * context is ignored.
 */
public final class CoroutineErrorHandler extends O6.a_2 implements w_2 {

    public final X6.c_2 onError;

    public CoroutineErrorHandler(X6.c_2 onError) {
        super(v_2.a);
        this.onError = onError;
    }

    @Override
    public final void l(O6.g_2 context, Throwable throwable) {
        onError.invoke(throwable);
    }
}
