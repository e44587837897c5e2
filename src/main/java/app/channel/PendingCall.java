package app.channel;

import app.rpc.OutgoingCall;

/** A call waiting in its channel for a transport; delegate is the call it stands for. */
public final class PendingCall {
    public final OutgoingCall delegate;
    public final ChannelState.RealChannel parent;

    /**
     * Both references are kept as given and never checked for null here.
     */
    public PendingCall(OutgoingCall delegate, ChannelState.RealChannel parent) {
        this.delegate = delegate;
        this.parent = parent;
    }
}
