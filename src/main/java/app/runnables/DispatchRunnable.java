/*
 * Wraps one dispatcher call with a stored payload as a Runnable, so the call can be handed to any
 * executor or handler and run later.
 */
package app.runnables;

import dispatch.Dispatcher;

import payload.Payload;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Dispatcher receiver;
    public final Payload argument;

    public DispatchRunnable(Dispatcher dispatcher, Payload payload, int kind) {
        this.kind = kind;
        this.receiver = dispatcher;
        this.argument = payload;
    }

    @Override
    public final void run() {
        // Kind 0 and every other kind end in the same dispatch call with the stored payload.
        switch (this.kind) {
            case 0:
                this.receiver.dispatch(this.argument);
                return;
            default:
                this.receiver.dispatch(this.argument);
                return;
        }
    }
}
