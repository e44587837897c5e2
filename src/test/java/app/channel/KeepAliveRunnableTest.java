/*
 * Tests that the keep-alive task shuts the transport down on a failed ping and leaves it running
 * on a successful one.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.grpc.Attributes;
import io.grpc.CallOptions;
import io.grpc.ClientStreamTracer;
import io.grpc.InternalChannelz.SocketStats;
import io.grpc.InternalLogId;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;
import io.grpc.StatusException;
import io.grpc.internal.ClientStream;
import io.grpc.internal.ConnectionClientTransport;

import java.util.concurrent.Executor;

import org.junit.Test;

import com.google.common.util.concurrent.ListenableFuture;

public class KeepAliveRunnableTest {
    /** Keeps the status it was shut down with. */
    static class Transport implements ConnectionClientTransport {
        /**
         * Stays null until shutdownNow is called, so null means the transport was never shut down.
         */
        Status shutdownNowStatus;
        @Override public void shutdownNow(Status reason) { shutdownNowStatus = reason; }
        @Override public void shutdown(Status reason) { }
        @Override public Runnable start(Listener listener) { return null; }
        @Override public ClientStream newStream(MethodDescriptor<?, ?> method, Metadata headers, CallOptions options, ClientStreamTracer[] tracers) { return null; }
        @Override public void ping(PingCallback callback, Executor executor) { }
        @Override public Attributes getAttributes() { return Attributes.EMPTY; }
        @Override public InternalLogId getLogId() { return InternalLogId.allocate("test", null); }
        @Override public ListenableFuture<SocketStats> getStats() { return null; }
    }

    @Test
    public void failedPingShutsTheTransportDownAndSuccessLeavesIt() {
        Transport transport = new Transport();
        // The callback reaches the transport through a Pinger, which is where a failure turns into
        // a shutdown.
        PingCallback callback = new PingCallback(new PingCallback.Pinger(transport));
        // Runs with a round-trip time, which means the ping succeeded, so nothing is shut down.
        new KeepAliveRunnable(callback, 1200L).run();
        assertNull(transport.shutdownNowStatus);
        // Runs with a failure: the transport is shut down with UNAVAILABLE and a fixed
        // description, whatever status the ping actually failed with.
        new KeepAliveRunnable(callback, new StatusException(Status.DEADLINE_EXCEEDED)).run();
        assertEquals(Status.Code.UNAVAILABLE, transport.shutdownNowStatus.getCode());
        assertEquals("Keepalive failed. The connection is likely gone", transport.shutdownNowStatus.getDescription());
    }
}
