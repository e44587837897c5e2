package app.lb;

import io.grpc.ClientStreamTracer;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.util.ForwardingClientStreamTracer;

/**
 * Wraps a pick's tracer factory: each stream's tracer still goes to the original one, and the
 * stream's end counts as a success or failure of the cluster (which may be null: nothing counted).
 */
public final class ClusterTracer extends ClientStreamTracer.Factory {
    public final ClusterInfo cluster;
    public final ClientStreamTracer.Factory delegate;

    public ClusterTracer(ClusterInfo cluster, ClientStreamTracer.Factory delegate) {
        this.cluster = cluster;
        this.delegate = delegate;
    }

    @Override
    public ClientStreamTracer newClientStreamTracer(ClientStreamTracer.StreamInfo info, Metadata headers) {
        // When there is no factory to delegate to, an empty tracer stands in so that streamClosed
        // can always forward.
        ClientStreamTracer inner = delegate != null ? delegate.newClientStreamTracer(info, headers) : new ClientStreamTracer() {
        };
        return new ForwardingClientStreamTracer() {
            @Override
            protected ClientStreamTracer delegate() {
                return inner;
            }

            @Override
            public void streamClosed(Status status) {
                // Counting happens before forwarding, so the tally includes this stream even if
                // the inner tracer throws.
                if (cluster != null) {
                    (status.isOk() ? cluster.successes : cluster.failures).incrementAndGet();
                }
                inner.streamClosed(status);
            }
        };
    }
}
