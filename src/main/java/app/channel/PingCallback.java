package app.channel;

import io.grpc.internal.ConnectionClientTransport;

/** The callback a keepalive pinger gives its transport's ping; KeepAliveRunnable delivers the outcome. */
public final class PingCallback {
    public final Pinger pinger;

    public PingCallback(Pinger pinger) {
        this.pinger = pinger;
    }

    /** The keepalive pinger of one transport. */
    public static final class Pinger {
        public final ConnectionClientTransport transport;

        /**
         * The transport is fixed at construction and never replaced.
         */
        public Pinger(ConnectionClientTransport transport) {
            this.transport = transport;
        }
    }
}
