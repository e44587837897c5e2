package callbacks;

import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import tokens.AuthTokenProvider;

/**
 * A deferred-provider callback chosen by kind. Kind 25 hands the arrived auth provider to an
 * AuthTokenProvider: it is stored, listeners hear of the (new) user, and token changes are
 * followed from then on.
 */
public final class DispatchingCallback implements Deferred.DeferredHandler {
    public final Object owner;
    public final int kind;

    public DispatchingCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handle(Provider provider) {
        AuthTokenProvider tokens = (AuthTokenProvider) owner;
        synchronized (tokens) {
            tokens.auth = (InternalAuthProvider) provider.get();
            tokens.notifyUserChanged();
            tokens.auth.addIdTokenListener(tokens.tokenListener);
        }
    }
}
