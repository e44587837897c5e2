package earth.prakan.whale.core.extensions

import app.di.KoinModuleLambda
import misc.CoroutineScopeHolder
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
        (scope + CoroutineScopeHolder(KoinModuleLambda(2))).launch {

            block(throwable)
        }
    }
}
