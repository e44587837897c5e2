package app.lb;

import io.grpc.Attributes;

/** The subchannel attribute that names the cluster a subchannel belongs to. */
public final class ClusterAttributes {
    /**
     * This class only holds the key, and the private constructor keeps it from being instantiated.
     */
    public static final Attributes.Key<ClusterInfo> CLUSTER_KEY = Attributes.Key.create("cluster-info");

    private ClusterAttributes() {
    }
}
