package app.channel;

import io.grpc.ConnectivityStateInfo;

import java.net.SocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * The pick-first balancer's state its subchannels' health listeners report to: the address list
 * with the one being used, a SubchannelData per address, and the health state last taken over.
 */
public final class PickFirstBalancer {
    public static final Logger logger = Logger.getLogger(PickFirstBalancer.class.getName());

    public final AddressIndex addressIndex;
    /**
     * One entry per address; a second SubchannelData put for the same address replaces the first.
     */
    public final Map<SocketAddress, SubchannelData> subchannels = new HashMap<>();
    public ConnectivityStateInfo healthState;

    public PickFirstBalancer(List<SocketAddress> addresses) {
        this.addressIndex = new AddressIndex(addresses);
    }

    /** Takes over the health the subchannel's listener last reported. */
    public void updateHealthCheckedState(SubchannelData subchannelData) {
        // Overwrites the previous health with whatever the listener holds, null included.
        this.healthState = subchannelData.healthListener.state;
    }

    /** The addresses in order and the index of the one being used. */
    public static final class AddressIndex {
        private final List<SocketAddress> addresses;
        /**
         * Starts at 0, the first address.
         */
        private int index;

        AddressIndex(List<SocketAddress> addresses) {
            // Keeps the caller's list itself, so later changes to that list change the addresses
            // seen here.
            this.addresses = addresses;
        }

        public boolean isValid() {
            // With an empty list the index is never valid; with three addresses, index 3 is past
            // the end.
            return index < addresses.size();
        }

        public SocketAddress getCurrentAddress() {
            if (!isValid()) {
                throw new IllegalStateException("Index is past the end of the address group list");
            }
            return addresses.get(index);
        }
    }
}
