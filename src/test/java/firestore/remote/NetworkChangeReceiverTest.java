package firestore.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.firestore.remote.AndroidConnectivityMonitor;
import com.google.firebase.firestore.remote.ConnectivityMonitor.NetworkStatus;

import io.grpc.CallOptions;
import io.grpc.ClientCall;
import io.grpc.ManagedChannel;
import io.grpc.MethodDescriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkChangeReceiverTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final Intent broadcast = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

    private void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** A channel that only counts how often it is sent to idle. */
    static final class IdleCountingChannel extends ManagedChannel {
        int idles;

        @Override public void enterIdle() { idles++; }
        @Override public ManagedChannel shutdown() { return this; }
        @Override public boolean isShutdown() { return false; }
        @Override public boolean isTerminated() { return false; }
        @Override public ManagedChannel shutdownNow() { return this; }
        @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return true; }
        @Override public String authority() { return "firestore.test"; }
        @Override public <Q, R> ClientCall<Q, R> newCall(MethodDescriptor<Q, R> method, CallOptions options) {
            throw new UnsupportedOperationException();
        }
    }

    @Test
    public void monitorHearsOnlyConnectivityEdges() {
        AndroidConnectivityMonitor monitor = new AndroidConnectivityMonitor(context);
        List<NetworkStatus> heard = new ArrayList<>();
        monitor.addCallback(heard::add);
        NetworkChangeReceiver receiver = new NetworkChangeReceiver(monitor, 0);

        setConnected(true);
        receiver.onReceive(context, broadcast);
        receiver.onReceive(context, broadcast);
        setConnected(false);
        receiver.onReceive(context, broadcast);
        receiver.onReceive(context, broadcast);
        setConnected(true);
        receiver.onReceive(context, broadcast);
        assertEquals(List.of(NetworkStatus.REACHABLE, NetworkStatus.UNREACHABLE, NetworkStatus.REACHABLE), heard);
    }

    @Test
    public void channelReconnectsWhenNetworkReturns() {
        IdleCountingChannel channel = new IdleCountingChannel();
        NetworkChangeReceiver receiver = new NetworkChangeReceiver(channel, 1);

        setConnected(true);
        receiver.onReceive(context, broadcast);
        receiver.onReceive(context, broadcast);
        assertEquals(1, channel.idles);
        setConnected(false);
        receiver.onReceive(context, broadcast);
        assertEquals(1, channel.idles);
        setConnected(true);
        receiver.onReceive(context, broadcast);
        assertEquals(2, channel.idles);
    }
}
