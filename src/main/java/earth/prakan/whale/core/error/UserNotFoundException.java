package earth.prakan.whale.core.error;

/**
 * Exception thrown when the user can't be found.
 */
public final class UserNotFoundException extends Throwable {

    /**
     * Shared single instance; the stack trace is captured once, at class load.
     */
    public static final UserNotFoundException INSTANCE = new UserNotFoundException();

    private UserNotFoundException() {
        super("User not found.");
    }
}
