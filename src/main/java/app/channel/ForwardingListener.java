/*
 * Passes every event to that event's own dispatcher, wrapped with the shared registry in a kind-4
 * DispatchTask.
 */
package app.channel;

public final class ForwardingListener implements EventHandler {
    public final ListenerRegistry registry;

    public ForwardingListener(ListenerRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void handle(ListenerEvent event) {
        event.dispatcher.dispatch(new DispatchTask(4, registry, event));
    }
}
