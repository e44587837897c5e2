package app.callbacks;

/**
 * The common supertype of the callback interfaces here: each is a Kotlin function type.
 */
public interface Callback extends kotlin.Function {
}
