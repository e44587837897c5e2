/*
 * Bridges App Check callbacks into an AppCheckTokenProvider owner, locking on the owner in each
 * callback so they serialize with its synchronized getToken. When the deferred provider is ready,
 * the instance it yields becomes owner.token and owner.internalListener is registered with it.
 * Each later token result goes to owner.listener, if one is set.
 */
package tokens;

import appcheck.AppCheckInterop;
import appcheck.TokenResultListener;

import appcheckimpl.AppCheckClient;
import appcheckimpl.TokenResult;

import deferred.DeferredHandler;
import deferred.Provider;

import util.Listener;

public final class AppCheckListener implements TokenResultListener, DeferredHandler {
    public final AppCheckTokenProvider owner;

    public AppCheckListener(AppCheckTokenProvider owner) {
        this.owner = owner;
    }

    @Override // TokenResultListener
    public void onTokenResult(TokenResult atr) {
        synchronized (owner) {
            if (atr.error != null) {
                // The token is still forwarded after this log line, so listeners get whatever
                // token the result holds even on error.
                com.bumptech.glide.e_2.k0("FirebaseAppCheckTokenProvider", "Error getting App Check token; using placeholder token instead. Error: " + atr.error);
            }
            Listener listener = owner.listener;
            if (listener != null) {
                listener.onValue(atr.token);
            }
        }
    }

    @Override // DeferredHandler
    public void onTokenProviderReady(Provider provider) {
        synchronized (owner) {
            AppCheckTokenProvider tokenProvider = owner;
            tokenProvider.token = (AppCheckInterop) provider.get();
            AppCheckInterop appCheck = tokenProvider.token;
            if (appCheck != null) {
                AppCheckTokenProvider appCheckTokenProvider = owner;
                ((AppCheckClient) appCheck).addTokenListener(appCheckTokenProvider.internalListener);
            }
        }
    }
}
