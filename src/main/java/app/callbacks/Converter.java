/*
 * Callback type that is also a one-argument Function with get.
 */
package app.callbacks;

public interface Converter extends Function, Callback {
}
