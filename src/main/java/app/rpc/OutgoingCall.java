package app.rpc;

import io.grpc.ClientCall;

/**
 * A client call that can also be flushed; calls that never deliver messages take request() as
 * a no-op.
 */
public abstract class OutgoingCall extends ClientCall<Object, Object> {

    public abstract void flush();

    /**
     * Any count is ignored, including zero or negative, and no flow-control credit is kept.
     */
    @Override
    public void request(int numMessages) {
    }
}
