package app.channel;

import io.grpc.Status;
import io.grpc.internal.InUseStateAggregator;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The channel's bookkeeping of calls still waiting for a transport (its own state; gRPC keeps it
 * private in ManagedChannelImpl). pendingCalls is null while no call waits.
 */
public final class ChannelState {
    public static final Status SHUTDOWN_STATUS = Status.UNAVAILABLE.withDescription("Channel shutdown invoked");

    public Collection<PendingCall> pendingCalls;
    public final Object pendingCallsInUseObject = new Object();
    public final InUseStateAggregator<Object> inUseStateAggregator = new InUseStateAggregator<Object>() {
        @Override
        protected void handleInUse() {
        }

        @Override
        protected void handleNotInUse() {
        }
    };
    /**
     * Atomic, so threads can read and flip the flag without holding a lock.
     */
    public final AtomicBoolean shutdown = new AtomicBoolean();
    public final RetriableStreamsRegistry uncommittedRetriableStreamsRegistry = new RetriableStreamsRegistry();

    /** The channel as its calls see it. */
    public static final class RealChannel {
        public final ChannelState channel;

        public RealChannel(ChannelState channel) {
            this.channel = channel;
        }
    }

    /** Keeps the status the channel was shut down with, the first one given. */
    public static final class RetriableStreamsRegistry {
        public Status shutdownStatus;

        /**
         * Synchronized, so concurrent callers see one outcome. The first non-null reason is kept
         * and later ones are dropped, so A then B keeps A. A null reason leaves the slot open.
         */
        public synchronized void shutdownWith(Status reason) {
            if (shutdownStatus == null) {
                shutdownStatus = reason;
            }
        }
    }
}
