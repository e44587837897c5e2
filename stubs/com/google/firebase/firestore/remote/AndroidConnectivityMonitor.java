// Stand-in for com.google.firebase.firestore.remote.AndroidConnectivityMonitor (firebase-firestore):
// reads the connection from ConnectivityManager and tells its callbacks when it comes or goes.
package com.google.firebase.firestore.remote;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.firestore.util.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AndroidConnectivityMonitor implements ConnectivityMonitor {
    private final Context context;
    private final List<Consumer<NetworkStatus>> callbacks = new CopyOnWriteArrayList<>();

    public AndroidConnectivityMonitor(Context context) {
        this.context = context;
    }

    @Override
    public void addCallback(Consumer<NetworkStatus> callback) {
        callbacks.add(callback);
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void raiseCallbacks(boolean connected) {
        for (Consumer<NetworkStatus> callback : callbacks) {
            callback.accept(connected ? NetworkStatus.REACHABLE : NetworkStatus.UNREACHABLE);
        }
    }
}
