package earth.prakan.whale.core.utils

import timber.log.Timber

/**
 * Logs errors that are handled without being shown.
 */
object ErrorReporter {
    @JvmStatic
    fun report(throwable: Throwable) {
        // Only logs through Timber; nothing is shown and the error is not rethrown.
        Timber.e(throwable)
    }
}
