// Stand-in for com.google.firebase.inject.Deferred (firebase-components): a provider that may arrive
// later; each handler runs once it is there.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }

    void whenAvailable(DeferredHandler<T> handler);
}
