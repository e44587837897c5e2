/*
 * Callback with a no-argument get, also usable as Kotlin Function0.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;

public interface Supplier extends Callback, Function0 {
    Object get();
}
