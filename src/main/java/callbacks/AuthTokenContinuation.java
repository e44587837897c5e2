package callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.GetTokenResult;

import tokens.AuthTokenProvider;

/**
 * Ends a token request of an AuthTokenProvider: if the user changed since the request began, the
 * token is asked for again; otherwise the result's token string, or the failure, is passed on.
 */
public final class AuthTokenContinuation implements Continuation<Object, Task<Object>> {
    public final AuthTokenProvider owner;
    public final int changeCount;

    public AuthTokenContinuation(AuthTokenProvider owner, int changeCount) {
        this.owner = owner;
        this.changeCount = changeCount;
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        synchronized (owner) {
            if (changeCount != owner.changeCount) {
                return owner.getToken();
            }
            if (task.isSuccessful()) {
                return Tasks.forResult(((GetTokenResult) task.getResult()).getToken());
            }
            return Tasks.forException(task.getException());
        }
    }
}
