/*
 * Singleton Throwable that reports a missing account provider with a fixed message; the private
 * constructor leaves INSTANCE as the one to throw.
 */
package earth.prakan.whale.core.error;

public final class EmptyAccountProviderException extends Throwable {

    public static final EmptyAccountProviderException INSTANCE = new EmptyAccountProviderException();

    private EmptyAccountProviderException() {
        super("Firebase user provider not found.");
    }
}
