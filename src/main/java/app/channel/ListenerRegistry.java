package app.channel;

/** The listeners an event is handed to. */
public final class ListenerRegistry {
}
