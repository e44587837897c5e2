/*
 * Both raced tasks share one result source, one AtomicBoolean and one token source. The trySet
 * calls let only the first success or failure settle the result. The shared flag makes only the
 * second of two cancelled tasks cancel the token.
 */
package app.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The continuation app.tasks.TaskRace gives both raced tasks (kind 9): the first success or failure
 * sets the shared result; when both were cancelled, the second one cancels it.
 */
public final class TaskRaceContinuation implements Continuation<Object, Task<Void>> {
    public final TaskCompletionSource<Object> result;
    /**
     * Shared by both continuations and written only in the cancelled branch, so a success or
     * failure on one side never counts toward the pair of cancellations.
     */
    public final AtomicBoolean otherCompleted;
    public final CancellationTokenSource cancellation;
    public final int kind;

    public TaskRaceContinuation(TaskCompletionSource<Object> result, AtomicBoolean otherCompleted, CancellationTokenSource cancellation, int kind) {
        this.result = result;
        this.otherCompleted = otherCompleted;
        this.cancellation = cancellation;
        this.kind = kind;
    }

    @Override
    public Task<Void> then(Task<Object> task) {
        if (task.isSuccessful()) {
            // trySetResult does nothing once the result is set, so a later success or failure from
            // the other task is dropped.
            result.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            result.trySetException(task.getException());
        } else if (otherCompleted.getAndSet(true)) {
            cancellation.cancel();
        }
        // The outcome goes through result; the task returned here is already complete with null.
        return Tasks.forResult(null);
    }
}
