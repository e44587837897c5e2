/*
 * Checks that a ResultWrapper built on a fixed pick result returns it as is, and that one wrapper
 * inside another passes an error pick through untouched. It also checks that a pick carrying a
 * subchannel comes back with a ClusterTracer holding the ClusterInfo stored under CLUSTER_KEY in
 * that subchannel's attributes. Three closed streams, two OK and one INTERNAL, must then leave
 * that cluster's tally at two successes and one failure.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.lb.ClusterAttributes;
import app.lb.ClusterInfo;
import app.lb.ClusterTracer;

import io.grpc.Attributes;
import io.grpc.CallOptions;
import io.grpc.ClientStreamTracer;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.LoadBalancer.PickResult;
import io.grpc.LoadBalancer.Subchannel;

import org.junit.Test;

public class ResultWrapperTest {
    @Test
    public void fixedResultOrDelegatePickTaggedWithTheCluster() {
        PickResult error = PickResult.withError(Status.UNAVAILABLE);
        ResultWrapper fixed = new ResultWrapper(error);
        assertSame(error, fixed.pickSubchannel(null));
        assertTrue(fixed.toString(), fixed.toString().startsWith("ResultWrapper{result="));
        // A pick without a subchannel comes back unchanged.
        assertSame(error, new ResultWrapper(fixed).pickSubchannel(null));

        ClusterInfo cluster = new ClusterInfo();
        // The subchannel only needs attributes; its shutdown and connection requests do nothing.
        Subchannel subchannel = new Subchannel() {
            @Override public void shutdown() { }
            @Override public void requestConnection() { }
            @Override public Attributes getAttributes() {
                return Attributes.newBuilder().set(ClusterAttributes.CLUSTER_KEY, cluster).build();
            }
        };
        // Two wrappers deep, the subchannel must still come through with the tracer attached.
        PickResult picked = new ResultWrapper(new ResultWrapper(PickResult.withSubchannel(subchannel))).pickSubchannel(null);
        assertSame(subchannel, picked.getSubchannel());
        ClusterTracer tracer = (ClusterTracer) picked.getStreamTracerFactory();
        assertSame(cluster, tracer.cluster);
        ClientStreamTracer.StreamInfo info = ClientStreamTracer.StreamInfo.newBuilder().setCallOptions(CallOptions.DEFAULT).build();
        // Each closed stream counts once, OK into successes and INTERNAL into failures, so these
        // three give 2 and 1.
        tracer.newClientStreamTracer(info, new Metadata()).streamClosed(Status.OK);
        tracer.newClientStreamTracer(info, new Metadata()).streamClosed(Status.INTERNAL);
        tracer.newClientStreamTracer(info, new Metadata()).streamClosed(Status.OK);
        assertEquals(2, cluster.successes.get());
        assertEquals(1, cluster.failures.get());
    }
}
