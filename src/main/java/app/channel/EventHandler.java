package app.channel;

/** Receives listener events. */
public interface EventHandler {
    void handle(ListenerEvent event);
}
