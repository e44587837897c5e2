/*
 * Suspending handler that passes the throwable to ErrorReporter.report.
 */
package earth.prakan.whale.core.extensions

import earth.prakan.whale.core.utils.ErrorReporter

internal suspend fun onClickError(throwable: Throwable) = ErrorReporter.report(throwable)
