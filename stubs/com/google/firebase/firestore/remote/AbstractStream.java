// Stand-in for com.google.firebase.firestore.remote.AbstractStream (firebase-firestore): a stream's
// state machine without the network: start() moves Initial to Starting, open() (the server's answer)
// Starting to Open.
package com.google.firebase.firestore.remote;

public class AbstractStream implements Stream {
    public State state = State.Initial;

    public void start() {
        if (state != State.Initial) {
            throw new IllegalStateException("Already started");
        }
        state = State.Starting;
    }

    public void open() {
        if (state != State.Starting) {
            throw new IllegalStateException("Not starting");
        }
        state = State.Open;
    }

    public boolean isStarted() {
        return state == State.Starting || state == State.Backoff || isOpen();
    }

    public boolean isOpen() {
        return state == State.Open || state == State.Healthy;
    }
}
