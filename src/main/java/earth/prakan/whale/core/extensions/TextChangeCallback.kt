/*
 * Suspending wrapper that calls the text callback with the string.
 */
package earth.prakan.whale.core.extensions

internal suspend fun textChangeCallback(callback: (String) -> Unit, text: String) = callback.invoke(text)
