/*
 * Marker type that joins Callback with Kotlin's two-argument function type.
 */
package app.callbacks;

import kotlin.jvm.functions.Function2;

public interface Action extends Callback, Function2 {
}
