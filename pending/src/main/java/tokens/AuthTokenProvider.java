/*
 * Supplies tokens and the signed-in user's id from the auth field, which starts null; until it is
 * set, getToken returns a failed Task and getCurrentUserId returns UserId.EMPTY. Every public
 * method is synchronized on the provider, so auth, listener, forceRefresh and changeCount change
 * under one lock. Each getToken passes its continuation the provider and the change count read at
 * the start, and notifyUserChanged raises that count before pushing the current user id to the
 * listener.
 */
package tokens;

import authapi.AuthApi;

import callbacks.AuthTokenContinuation;
import callbacks.DispatchingCallback;

import inject.Deferred;

import util.Listener;
import util.TaskExecutors;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.zzad;

import providers.TokenProvider;

public final class AuthTokenProvider extends TokenProvider {
    // Counts user changes; each token request carries the count it started with.
    public int changeCount = 0;
    public AuthApi auth = null;
    public Listener listener = null;
    public boolean forceRefresh = false;
    public final AuthChangeListener tokenListener = new AuthChangeListener(this);


    public AuthTokenProvider(Deferred authProviderDeferred) {
        authProviderDeferred.whenAvailable(new DispatchingCallback(this, 25));
    }

    public final synchronized Task getToken() {
        AuthApi currentAuth = this.auth;
        if (currentAuth == null) {
            return Tasks.forException(new FirebaseApiNotAvailableException("auth is not available"));
        }
        Task task = ((FirebaseAuth) currentAuth).b(this.forceRefresh);
        // Cleared so a requested refresh is forced on the next token fetch only.
        this.forceRefresh = false;
        final int currentChangeCount = this.changeCount;
        return task.continueWithTask(TaskExecutors.CONTINUATION, new AuthTokenContinuation(this, currentChangeCount));
    }

    public final synchronized UserId getCurrentUserId() {
        String uid;
        AuthApi currentAuth = this.auth;
        uid = null;
        if (currentAuth != null) {
            FirebaseUser user = ((FirebaseAuth) currentAuth).f;
            if (user != null) {
                uid = ((zzad) user).b.a;
            }
        }
        // UserId.EMPTY stands for no auth, no signed-in user and a null uid alike.
        return uid != null ? new UserId(uid) : UserId.EMPTY;
    }

    public final synchronized void notifyUserChanged() {
        this.changeCount++;
        Listener currentListener = this.listener;
        if (currentListener != null) {
            // getCurrentUserId re-enters this object's lock, which Java allows for the thread
            // already holding it.
            currentListener.onValue(getCurrentUserId());
        }
    }
}
