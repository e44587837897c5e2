/*
 * Acts as an outgoing call that never sends anything: cancel, flush, halfClose and sendMessage
 * only read level and return, so messages, flushes and cancellations have no effect. Only start
 * varies, depending on the level given at construction.
 */
package app.channel;

import app.rpc.CallEndpoint;
import app.rpc.HeaderSet;
import app.rpc.OutgoingCall;

public final class TransportLogger extends OutgoingCall {
    public final int level;

    private final void logPingAck(com.google.protobuf.B_2 message) {
    }

    private final void logFinest(String str, Throwable th) {
    }

    private final void logInboundPing(com.google.protobuf.B_2 message) {
    }

    private final void logOutboundPing(com.google.protobuf.B_2 message) {
    }

    private final void logResponse(CallEndpoint endpoint, HeaderSet headers) {
    }

    private final void logFine(String str, Throwable th) {
    }

    private final void logInfo(String str, Throwable th) {
    }

    private final void logRequest(CallEndpoint endpoint, HeaderSet headers) {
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
    public final void sendMessage(com.google.protobuf.B_2 message) {
        int level = this.level;
    }

    @Override
    public final void start(CallEndpoint endpoint, HeaderSet headers) {
        // Levels 0 and 1 leave the endpoint untouched; every other level closes it straight away
        // with the channel class's j0 value and a new HeaderSet, so the call ends before any
        // message could be sent.
        switch (this.level) {
            case 0:
            case 1:
                return;
            default:
                endpoint.close(io.grpc.internal.g_2.j0, new HeaderSet());
                return;
        }
    }

    /**
     * level is fixed here and decides start's behaviour for the object's whole life.
     */
    public TransportLogger(int level) {
        this.level = level;
    }
}
