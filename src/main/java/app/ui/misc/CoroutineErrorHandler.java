/*
 * A coroutine exception handler that passes each uncaught throwable to onError and ignores the
 * context it arrived in.
 */
package app.ui.misc;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final Function1 onError;

    public CoroutineErrorHandler(Function1 onError) {
        // Registered under the standard handler key, so a later element with that key replaces it
        // when contexts are combined.
        super(CoroutineExceptionHandler.Key);
        this.onError = onError;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        onError.invoke(throwable);
    }
}
