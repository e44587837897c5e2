/*
 * One-argument callback exposing get alongside Kotlin's one-argument function type.
 */
package app.callbacks;

import kotlin.jvm.functions.Function1;

public interface Function extends Callback, Function1 {
    Object get(Object input);
}
