package payload;

/** What a Dispatcher dispatches. */
public interface Payload {
}
