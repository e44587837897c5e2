package tokens;

import callbacks.AuthTokenContinuation;
import callbacks.DispatchingCallback;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.firestore.util.Listener;
import com.google.firebase.inject.Deferred;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.firestore.auth.CredentialsProvider;

public final class AuthTokenProvider extends CredentialsProvider {
    // Counts user changes; each token request carries the count it started with.
    public int changeCount = 0;
    public InternalAuthProvider auth = null;
    public Listener listener = null;
    public boolean forceRefresh = false;
    public final AuthChangeListener tokenListener = new AuthChangeListener(this);


    public AuthTokenProvider(Deferred authProviderDeferred) {
        authProviderDeferred.whenAvailable(new DispatchingCallback(this, 25));
    }

    /**
     * Without an auth instance, this fails at once and forceRefresh is left untouched.
     */
    public final synchronized Task getToken() {
        InternalAuthProvider currentAuth = this.auth;
        if (currentAuth == null) {
            return Tasks.forException(new FirebaseApiNotAvailableException("auth is not available"));
        }
        Task task = ((FirebaseAuth) currentAuth).getAccessToken(this.forceRefresh);
        // The forced refresh is one-shot and is cleared as soon as one request uses it.
        this.forceRefresh = false;
        // The count is captured under the lock, so the continuation sees the value from when this
        // request began, not later changes.
        final int currentChangeCount = this.changeCount;
        return task.continueWithTask(MoreExecutors.directExecutor(), new AuthTokenContinuation(this, currentChangeCount));
    }

    public final synchronized UserId getCurrentUserId() {
        String uid;
        InternalAuthProvider currentAuth = this.auth;
        uid = null;
        if (currentAuth != null) {
            FirebaseUser user = ((FirebaseAuth) currentAuth).getCurrentUser();
            if (user != null) {
                uid = user.getUid();
            }
        }
        // Returns EMPTY, not null, when there is no auth instance or no user.
        return uid != null ? new UserId(uid) : UserId.EMPTY;
    }

    public final synchronized void notifyUserChanged() {
        // The count is bumped before listeners hear of the change, so any request started earlier
        // now carries an older count. The listener runs while the lock is held.
        this.changeCount++;
        Listener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onValue(getCurrentUserId());
        }
    }
}
