/*
 * Broadcast receiver that turns connectivity broadcasts into actions taken only when the state
 * changes, keeping the last seen state in connected. With kind 0 the target is a
 * NetworkStateTracker that reports its own state and is told of each change either way. With any
 * other kind the target is a NetworkClient, and its connection is reconnected only when the active
 * network goes from down to up.
 */
package firestore.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import client.NetworkClient;
import monitor.NetworkStateTracker;

public final class NetworkChangeReceiver extends BroadcastReceiver
{
    /**
     * Last observed state; starts false, so the first broadcast that sees a connection counts as a
     * change.
     */
    public boolean connected = false;
    public final int kind;
    public final Object target;

    public NetworkChangeReceiver(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // kind, fixed at construction, picks both how state is read and what the target is cast
        // to.
        switch (this.kind)
        {
            case 0:
                NetworkStateTracker listener = (NetworkStateTracker) this.target;
                // This first reading is what gets stored; the check below asks the tracker again.
                boolean connected = listener.isConnected();
                if (listener.isConnected() && !this.connected)
                {
                    listener.onConnectivityChanged(true);
                }
                else if (!connected && this.connected)
                {
                    listener.onConnectivityChanged(false);
                }

                this.connected = connected;
                break;
            default:
                // Reads the active network from the system connectivity service; no active network
                // counts as disconnected.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                boolean connected1 = false;
                boolean wasConnected = this.connected;
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
                {
                    connected1 = true;
                }
                this.connected = connected1;
                // Only a down-to-up change triggers a reconnect; losing the network just updates
                // the flag.
                if (connected1 && !wasConnected)
                {
                    NetworkClient client = (NetworkClient) this.target;
                    client.connection.reconnect();
                }
                break;
        }
    }
}
