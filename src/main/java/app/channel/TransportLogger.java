package app.channel;

import app.rpc.OutgoingCall;

import io.grpc.ClientCall;
import io.grpc.Metadata;

/**
 * Call whose operations all do nothing except start(), which depends on level.
 */
public final class TransportLogger extends OutgoingCall {
    public final int level;

    private final void logPingAck(Object message) {
    }

    private final void logFinest(String str, Throwable th) {
    }

    private final void logInboundPing(Object message) {
    }

    private final void logOutboundPing(Object message) {
    }

    private final void logResponse(ClientCall.Listener<Object> endpoint, Metadata headers) {
    }

    private final void logFine(String str, Throwable th) {
    }

    private final void logInfo(String str, Throwable th) {
    }

    private final void logRequest(ClientCall.Listener<Object> endpoint, Metadata headers) {
    }

    private final void onShutdown() {
    }

    private final void onTerminated() {
    }

    private final void onStart() {
    }

    private final void onIdle() {
    }

    private final void onReady() {
    }

    private final void onStop() {
    }

    @Override
    public final void cancel(String str, Throwable th) {
        int level = this.level;
    }

    @Override
    public final void flush() {
        int level = this.level;
    }

    @Override
    public final void halfClose() {
        int level = this.level;
    }

    @Override
    public final void sendMessage(Object message) {
        int level = this.level;
    }

    @Override
    public final void start(ClientCall.Listener<Object> endpoint, Metadata headers) {
        // Levels 0 and 1 leave the call open with no effect. Any other level closes the endpoint
        // at once with SHUTDOWN_STATUS and empty headers.
        switch (this.level) {
            case 0:
            case 1:
                return;
            default:
                endpoint.onClose(ChannelState.SHUTDOWN_STATUS, new Metadata());
                return;
        }
    }

    public TransportLogger(int level) {
        this.level = level;
    }
}
