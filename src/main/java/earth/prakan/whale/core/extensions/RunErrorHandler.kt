/*
 * Calls the suspending error handler with the given throwable and returns whatever it returns.
 */
package earth.prakan.whale.core.extensions

internal suspend fun runErrorHandler(
  handler: suspend (Throwable) -> (Unit),
  error: Throwable
) = handler(error)
