/*
 * Listens for health-status updates on one subchannel of a pick-first balancer. Each update is
 * logged and stored, and it is passed to the balancer only when the balancer's current address is
 * valid and maps to the subchannel that holds this listener, so reports from other subchannels
 * update only the stored state.
 */
package app.channel;

import io.grpc.ConnectivityState;
import io.grpc.ConnectivityStateInfo;
import io.grpc.LoadBalancer.SubchannelStateListener;

import java.util.logging.Level;

/**
 * The subchannelData field must be set before the first health callback; the log line dereferences it.
 */
public final class SubchannelHealthListener implements SubchannelStateListener {

    public ConnectivityStateInfo state;
    public final PickFirstBalancer balancer;
    public SubchannelData subchannelData;

    public SubchannelHealthListener(PickFirstBalancer balancer) {
        this.balancer = balancer;
        // Starts as IDLE with no error until the first health callback arrives.
        state = ConnectivityStateInfo.forNonError(ConnectivityState.IDLE);
    }

    @Override
    public final void onSubchannelState(ConnectivityStateInfo healthStatus) {
        PickFirstBalancer.logger.log(Level.FINE, "Received health status {0} for subchannel {1}", new Object[]{healthStatus, subchannelData.subchannel});
        this.state = healthStatus;
        PickFirstBalancer balancer = this.balancer;
        // The identity check on healthListener ensures only the listener of the subchannel at the
        // current address can change the balancer's health-checked state.
        if (balancer.addressIndex.isValid()
                && ((SubchannelData) balancer.subchannels.get(balancer.addressIndex.getCurrentAddress())).healthListener == this) {
            balancer.updateHealthCheckedState(subchannelData);
        }
    }
}
