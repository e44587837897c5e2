package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.appcheck.AppCheckTokenResult;

/**
 * A task continuation chosen by kind. Kind 18 turns an App Check token result into its token
 * string, or passes the failure on.
 */
public final class DispatchingContinuation implements Continuation<Object, Task<Object>> {
    public final int kind;

    public DispatchingContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        if (task.isSuccessful()) {
            return Tasks.forResult(((AppCheckTokenResult) task.getResult()).getToken());
        }
        return Tasks.forException(task.getException());
    }
}
