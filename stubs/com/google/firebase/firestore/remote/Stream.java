// Stand-in for com.google.firebase.firestore.remote.Stream (firebase-firestore): the states of a stream.
package com.google.firebase.firestore.remote;

public interface Stream {
    enum State {
        Initial,
        Starting,
        Open,
        Healthy,
        Error,
        Backoff
    }
}
