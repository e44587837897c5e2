package app.channel;

import app.lb.ClusterAttributes;
import app.lb.ClusterInfo;
import app.lb.ClusterTracer;
import app.text.TextUtils2;

import com.google.common.base.MoreObjects;

import io.grpc.Attributes;
import io.grpc.ClientStreamTracer;
import io.grpc.LoadBalancer.PickResult;
import io.grpc.LoadBalancer.PickSubchannelArgs;
import io.grpc.LoadBalancer.Subchannel;
import io.grpc.LoadBalancer.SubchannelPicker;

/**
 * Kind 0 returns one fixed outcome. Kind 1 forwards to a delegate picker and tags the outcome with
 * cluster information.
 */
public final class ResultWrapper extends SubchannelPicker {

    public final int kind;
    public final Object value;

    public ResultWrapper(PickResult result) {
        super();
        this.kind = 0;
        // Rejects a null result so pickSubchannel() never returns null in kind 0.
        TextUtils2.requireNonNull(result, "result");
        this.value = result;
    }

    public ResultWrapper(SubchannelPicker delegate) {
        super();
        this.kind = 1;
        this.value = delegate;
    }

    @Override
    public final PickResult pickSubchannel(PickSubchannelArgs args) {
        switch (kind) {
            case 0:
                // The same outcome is returned for every pick.
                return (PickResult) this.value;
            default:
                SubchannelPicker delegate = (SubchannelPicker) this.value;
                PickResult result = delegate.pickSubchannel(args);
                Subchannel context = result.getSubchannel();
                // Outcomes without a subchannel are returned unchanged.
                if (context != null) {
                    Attributes option = context.getAttributes();
                    Attributes.Key<ClusterInfo> key = ClusterAttributes.CLUSTER_KEY;
                    ClusterInfo cluster = (ClusterInfo) option.get(key);
                    ClientStreamTracer.Factory tracer = result.getStreamTracerFactory();
                    // The original tracer is wrapped rather than replaced, so it still receives
                    // events alongside the cluster's.
                    result = PickResult.withSubchannel(context, new ClusterTracer(cluster, tracer));
                }
                return result;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                // Only kind 0 gets a custom description; kind 1 uses the inherited toString.
                MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(ResultWrapper.class.getSimpleName());
                helper.add("result", (PickResult) this.value);
                return helper.toString();
            default:
                return super.toString();
        }
    }
}
