/*
 * Handles an exception from a launched block: when loading was shown, it clears loading and
 * forwards the exception to onError; otherwise it only reports it through ErrorReporter.
 */
package earth.prakan.whale.core.extensions

import earth.prakan.whale.core.utils.ErrorReporter

internal suspend fun handleLaunchError(
  exception: Throwable,
  showLoading: Boolean,
  setLoading: suspend (Boolean) -> (Unit),
  onError: suspend (Throwable) -> (Unit)
) {
  if (!showLoading) {
    ErrorReporter.report(exception)
    return
  }

  setLoading(false)
  onError(exception)
}
