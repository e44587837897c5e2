package app.channel;

import payload.Payload;

/** The work a dispatcher is handed: an event for a registry, kind naming what is done with it. */
public final class DispatchTask implements Payload {
    /**
     * All three are fixed at construction; nothing here checks them for null.
     */
    public final int kind;
    public final ListenerRegistry registry;
    public final ListenerEvent event;

    public DispatchTask(int kind, ListenerRegistry registry, ListenerEvent event) {
        this.kind = kind;
        this.registry = registry;
        this.event = event;
    }
}
