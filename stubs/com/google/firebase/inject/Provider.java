// Stand-in for com.google.firebase.inject.Provider (firebase-components): gives an instance.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
