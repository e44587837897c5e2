/*
 * Keepalive callback task whose constructor argument picks the action: kind 0 only touches owner
 * and does nothing more, while kind 1 shuts the pinger's transport down immediately with
 * UNAVAILABLE. The long and the StatusException passed in only pick the kind and are not stored.
 */
package app.channel;

import io.grpc.Status;
import io.grpc.StatusException;

public final class KeepAliveRunnable implements Runnable {

    public final int kind;
    public final PingCallback owner;

    public KeepAliveRunnable(PingCallback owner, long value) {
        this.kind = 0;
        this.owner = owner;
    }

    public KeepAliveRunnable(PingCallback owner, StatusException cause) {
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.owner.getClass();
                break;
            default:
                this.owner.pinger.transport.shutdownNow(Status.UNAVAILABLE.withDescription("Keepalive failed. The connection is likely gone"));
                break;
        }
    }
}
