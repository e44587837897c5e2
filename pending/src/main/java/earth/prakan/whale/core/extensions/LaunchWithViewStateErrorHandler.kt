package earth.prakan.whale.core.extensions

import reporting.ErrorReporter

internal suspend fun handleLaunchError(
  exception: Throwable,
  logErrors: Boolean,
  setLoading: suspend (Boolean) -> (Unit),
  onError: suspend (Throwable) -> (Unit)
) {
  // Loading is reset before onError runs.
  if (!logErrors) {
    ErrorReporter.instance.report(exception)
    return
  }

  setLoading(false)
  onError(exception)
}
