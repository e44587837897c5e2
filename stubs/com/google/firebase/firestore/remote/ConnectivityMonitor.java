// Stand-in for com.google.firebase.firestore.remote.ConnectivityMonitor (firebase-firestore).
package com.google.firebase.firestore.remote;

import com.google.firebase.firestore.util.Consumer;

public interface ConnectivityMonitor {
    enum NetworkStatus {
        UNREACHABLE,
        REACHABLE
    }

    void addCallback(Consumer<NetworkStatus> callback);
}
