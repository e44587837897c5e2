package app.tasks;

import java.util.concurrent.Executor;

/** Runs a task's continuation at once on the thread that completes the task. */
public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable runnable) {
        // The task finishes before execute returns, so a slow continuation holds up the completing
        // thread.
        runnable.run();
    }
}
