package app.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import execution.TaskContinuation;

import java.util.concurrent.atomic.AtomicBoolean;

import listeners.NavigationItemSelectedListener;

public abstract class TaskRace {

    /**
     * Completes the returned task from whichever input finishes first; both inputs share one
     * listener.
     */
    public static Task race(Task first, Task second) {
        CancellationTokenSource eitherFastCts = new CancellationTokenSource();
        TaskCompletionSource eitherFastTcs = new TaskCompletionSource(eitherFastCts.getToken());
        // Shared flag between the two continuations, so the first completion can be told apart
        // from the second.
        AtomicBoolean isFirstSetComplete = new AtomicBoolean(false);
        NavigationItemSelectedListener onCompleteListener =
                new NavigationItemSelectedListener(eitherFastTcs, isFirstSetComplete, eitherFastCts, 9);
        first.continueWithTask(CONTINUATION, onCompleteListener);
        second.continueWithTask(CONTINUATION, onCompleteListener);
        return eitherFastTcs.getTask();
    }

    public static final TaskContinuation CONTINUATION =
            new TaskContinuation();
}
