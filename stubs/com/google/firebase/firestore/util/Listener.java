// Stand-in for com.google.firebase.firestore.util.Listener (firebase-firestore).
package com.google.firebase.firestore.util;

public interface Listener<T> {
    void onValue(T value);
}
