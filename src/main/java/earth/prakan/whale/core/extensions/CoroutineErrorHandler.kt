package earth.prakan.whale.core.extensions

import app.ui.misc.CoroutineErrorHandler as ReportingHandler
import earth.prakan.whale.core.utils.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class CoroutineErrorHandler(
    private val scope: CoroutineScope,
    private val block: suspend (Throwable) -> Unit
) :
    (Throwable) -> Unit {

    /**
     * Returns at once: the block runs later in a new coroutine, so the caller never waits for it
     * or sees its result.
     */
    override fun invoke(throwable: Throwable) {

        // Runs the block on the caller's scope with an extra exception handler added to its context
        (scope + ReportingHandler { throwable: Throwable -> ErrorReporter.report(throwable) }).launch {

            runErrorHandler(block, throwable)
        }
    }
}
