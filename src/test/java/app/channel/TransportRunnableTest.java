/*
 * Tests TransportRunnable with kinds 0, 1 and 2. Kind 0 half-closes the pending call and kind 1
 * flushes it. Kind 2 removes the call from the channel's pending list, and removing the last one
 * also ends the in-use state and hands the shutdown status to the retriable-stream registry.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.rpc.OutgoingCall;

import io.grpc.Metadata;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TransportRunnableTest {
    /** Records the calls made on it. */
    static class RecordingCall extends OutgoingCall {
        final List<String> calls = new ArrayList<>();
        @Override public void flush() { calls.add("flush"); }
        @Override public void start(Listener<Object> listener, Metadata headers) { calls.add("start"); }
        @Override public void cancel(String message, Throwable cause) { calls.add("cancel"); }
        @Override public void halfClose() { calls.add("halfClose"); }
        @Override public void sendMessage(Object message) { calls.add("sendMessage"); }
    }

    @Test
    public void kindSelectsHalfCloseFlushOrRemoval() {
        ChannelState channel = new ChannelState();
        RecordingCall call = new RecordingCall();
        // Both pending calls share one recorded call and one channel.
        PendingCall first = new PendingCall(call, new ChannelState.RealChannel(channel));
        PendingCall second = new PendingCall(call, new ChannelState.RealChannel(channel));
        channel.pendingCalls = new ArrayList<>(List.of(first, second));
        // Marks the channel in use so the test can see that emptying the list clears this.
        channel.inUseStateAggregator.updateObjectInUse(channel.pendingCallsInUseObject, true);
        // With shutdown set, emptying the list also passes the shutdown status on.
        channel.shutdown.set(true);

        new TransportRunnable(first, 0).run();
        new TransportRunnable(first, 1).run();
        assertEquals(List.of("halfClose", "flush"), call.calls);

        new TransportRunnable(first, 2).run();
        // Removing one of two calls keeps the list and the in-use flag.
        assertEquals(List.of(second), new ArrayList<>(channel.pendingCalls));
        assertTrue(channel.inUseStateAggregator.isInUse());
        new TransportRunnable(second, 2).run();
        // Removing the last call sets the list to null, not to an empty list.
        assertNull(channel.pendingCalls);
        assertFalse(channel.inUseStateAggregator.isInUse());
        assertSame(ChannelState.SHUTDOWN_STATUS, channel.uncommittedRetriableStreamsRegistry.shutdownStatus);
        // Once the list is gone a later removal does nothing.
        new TransportRunnable(second, 2).run();
        assertNull(channel.pendingCalls);
    }
}
