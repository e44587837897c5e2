/*
 * Runs one follow-up step for a PendingCall: kind 0 half-closes its delegate, kind 1 flushes it,
 * and any other kind removes the call from the channel's pending collection and, once that
 * collection empties, tears it down.
 */
package app.channel;

import java.util.Collection;

public final class TransportRunnable implements Runnable {
    public final int kind;
    public final PendingCall owner;

    public TransportRunnable(PendingCall owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.delegate.halfClose();
                break;
            case 1:
                this.owner.delegate.flush();
                break;
            default:
                PendingCall pendingCall = this.owner;
                Collection collection = pendingCall.parent.channel.pendingCalls;
                // pendingCalls is null once the last pending call has been removed, so later removals do
                // nothing.
                if (collection != null) {
                    collection.remove(pendingCall);
                    // When the last pending call leaves, the channel stops counting the pending
                    // calls as in use and drops the collection; if shutdown was already requested,
                    // the uncommitted retriable streams are then shut down with SHUTDOWN_STATUS.
                    if (this.owner.parent.channel.pendingCalls.isEmpty()) {
                        ChannelState channel = this.owner.parent.channel;
                        channel.inUseStateAggregator.updateObjectInUse(channel.pendingCallsInUseObject, false);
                        this.owner.parent.channel.pendingCalls = null;
                        if (this.owner.parent.channel.shutdown.get()) {
                            this.owner.parent.channel.uncommittedRetriableStreamsRegistry.shutdownWith(ChannelState.SHUTDOWN_STATUS);
                        }
                    }
                }
                break;
        }
    }
}
