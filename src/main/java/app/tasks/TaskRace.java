/*
 * Builds a task that settles from whichever of two Play services tasks the shared continuation
 * handles first. Both continuations run on a direct executor, on the thread that completes each
 * task.
 */
package app.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskRace {

    public static Task race(Task first, Task second) {
        CancellationTokenSource eitherFastCts = new CancellationTokenSource();
        TaskCompletionSource eitherFastTcs = new TaskCompletionSource(eitherFastCts.getToken());
        AtomicBoolean isFirstSetComplete = new AtomicBoolean(false);
        // One continuation instance gets the shared completion source, flag and cancellation
        // source, so both tasks feed the same returned task.
        TaskRaceContinuation continuation =
                new TaskRaceContinuation(eitherFastTcs, isFirstSetComplete, eitherFastCts, 9);
        first.continueWithTask(DIRECT_EXECUTOR, continuation);
        second.continueWithTask(DIRECT_EXECUTOR, continuation);
        // The returned task belongs to the completion source, which was tied to the cancellation
        // token above.
        return eitherFastTcs.getTask();
    }

    public static final DirectExecutor DIRECT_EXECUTOR =
            new DirectExecutor();
}
