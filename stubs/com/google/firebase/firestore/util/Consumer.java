// Stand-in for com.google.firebase.firestore.util.Consumer (firebase-firestore).
package com.google.firebase.firestore.util;

public interface Consumer<T> {
    void accept(T value);
}
