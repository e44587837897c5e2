package tokens;

import android.util.Log;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.firebase.firestore.util.Listener;
import com.google.firebase.inject.Deferred.DeferredHandler;
import com.google.firebase.inject.Provider;

/**
 * One object serves both as the token listener and as the callback for when the provider becomes
 * available.
 */
public final class AppCheckListener implements AppCheckTokenListener, DeferredHandler {
    public final AppCheckTokenProvider owner;

    public AppCheckListener(AppCheckTokenProvider owner) {
        this.owner = owner;
    }

    @Override // TokenResultListener
    public void onAppCheckTokenChanged(AppCheckTokenResult atr) {
        // This locks the same monitor as the owner's synchronized methods, so token delivery never
        // interleaves with getToken.
        synchronized (owner) {
            if (atr.getError() != null) {
                // The error is only logged, and the token is still forwarded below.
                Log.w("FirebaseAppCheckTokenProvider", "Error getting App Check token; using placeholder token instead. Error: " + atr.getError());
            }
            Listener listener = owner.listener;
            if (listener != null) {
                // With no listener set, the result is dropped.
                listener.onValue(atr.getToken());
            }
        }
    }

    @Override // DeferredHandler
    public void handle(Provider provider) {
        synchronized (owner) {
            AppCheckTokenProvider tokenProvider = owner;
            // If provider.get() returns null, no listener is added and getToken keeps failing
            // until a provider arrives.
            tokenProvider.token = (InteropAppCheckTokenProvider) provider.get();
            InteropAppCheckTokenProvider appCheck = tokenProvider.token;
            if (appCheck != null) {
                AppCheckTokenProvider appCheckTokenProvider = owner;
                appCheck.addAppCheckTokenListener(appCheckTokenProvider.internalListener);
            }
        }
    }
}
