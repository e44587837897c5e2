/*
 * Runs the block in the given scope and passes its result to onResult, turning loading on before
 * the run and off after it when showLoading is set.
 */
package earth.prakan.whale.core.extensions

import kotlinx.coroutines.CoroutineScope

internal suspend fun <T> launchWithViewStateBody(
  scope: CoroutineScope,
  showLoading: Boolean,
  setLoading: suspend (Boolean) -> (Unit),
  block: suspend CoroutineScope.() -> (T),
  onResult: suspend (T) -> (Unit)
) {
  if (!showLoading) {
    onResult(block(scope))
    return
  }

  setLoading(true)
  val result = block(scope)
  setLoading(false)
  onResult(result)
}
