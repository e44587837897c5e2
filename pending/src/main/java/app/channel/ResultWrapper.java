/*
 * Picker used in two modes set by the constructor: kind 0 always returns one fixed outcome, and
 * kind 1 calls a delegate picker and, when the picked outcome has a subchannel, rebuilds it so its
 * tracer is a ClusterTracer built from the subchannel's cluster attribute and the original tracer.
 * toString describes the fixed outcome only in kind 0.
 */
package app.channel;

import app.lb.ClusterAttributes;
import app.lb.ClusterInfo;
import app.lb.ClusterTracer;
import app.rpc.AttributeKey;
import app.rpc.AttributeMap;
import app.rpc.PickOutcome;
import app.rpc.Picker;
import app.rpc.SubchannelHandle;
import app.text.TextUtils2;
import app.util.DebugStringBuilder;

public final class ResultWrapper extends Picker {

    public final int kind;
    public final Object value;

    public ResultWrapper(PickOutcome result) {
        super();
        this.kind = 0;
        // A null result fails here at construction rather than later when apply returns it.
        TextUtils2.requireNonNull(result, "result");
        this.value = result;
    }

    public ResultWrapper(Picker delegate) {
        super();
        this.kind = 1;
        // Unlike the fixed-result constructor, the delegate is stored without a null check.
        this.value = delegate;
    }

    @Override
    public final PickOutcome apply(PickArgs args) {
        switch (kind) {
            case 0:
                return (PickOutcome) this.value;
            default:
                Picker delegate = (Picker) this.value;
                PickOutcome result = delegate.apply(args);
                SubchannelHandle context = result.subchannel;
                // An outcome with no subchannel is returned unchanged, since there are no
                // attributes to read the cluster from.
                if (context != null) {
                    AttributeMap option = context.getAttributes();
                    AttributeKey key = ClusterAttributes.CLUSTER_KEY;
                    ClusterInfo cluster = (ClusterInfo) option.data.get(key);
                    ClusterTracer tracer = result.tracer;
                    // The new outcome keeps the same subchannel but replaces the tracer with one
                    // that wraps the original tracer together with the cluster.
                    result = PickOutcome.create(context, new ClusterTracer(cluster, tracer));
                }
                return result;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                DebugStringBuilder helper = new DebugStringBuilder(ResultWrapper.class.getSimpleName());
                helper.add((PickOutcome) this.value, "result");
                return helper.toString();
            default:
                // The delegating form falls back to the default Picker string.
                return super.toString();
        }
    }
}
