package app.channel;

import dispatch.Dispatcher;

/** An event for registered listeners, with the dispatcher it is to be handled on. */
public final class ListenerEvent {
    public final Dispatcher dispatcher;

    /**
     * Kept as given; null is not rejected here.
     */
    public ListenerEvent(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
