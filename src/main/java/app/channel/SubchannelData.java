package app.channel;

import io.grpc.LoadBalancer.Subchannel;

/** One address's subchannel in a PickFirstBalancer, with the listener its health reports go to. */
public final class SubchannelData {
    public final Subchannel subchannel;
    public final SubchannelHealthListener healthListener;

    public SubchannelData(Subchannel subchannel, SubchannelHealthListener healthListener) {
        this.subchannel = subchannel;
        this.healthListener = healthListener;
        // Links the listener back before construction ends; a listener reused by another
        // SubchannelData points only to the latest one.
        healthListener.subchannelData = this;
    }
}
