/*
 * Suspending wrapper that calls the given view callback with the view.
 */
package earth.prakan.whale.core.extensions

import android.view.View

internal suspend fun onClickAdapter(callback: (View) -> Unit, view: View) = callback.invoke(view)
