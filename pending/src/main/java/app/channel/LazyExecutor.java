package app.channel;

import app.pool.ExecutorPool;
import app.text.TextUtils2;

import java.util.concurrent.Executor;

/**
 * Takes its real executor from the shared pool on first use and keeps it for all later calls.
 */
public final class LazyExecutor implements Executor {
    public Executor executor;
    public final ExecutorPool pool;

    public LazyExecutor(ExecutorPool pool) {
        TextUtils2.requireNonNull(pool, "executorPool");
        this.pool = pool;
    }

    @Override
    public final void execute(Runnable runnable) {
        // The lock makes concurrent first calls fetch the shared executor only once. The task
        // itself runs outside the lock.
        synchronized (this) {
            if (this.executor == null) {
                Executor executor = (Executor) SharedResources.get((SharedResource) this.pool.resource);
                Executor executor2 = this.executor;
                if (executor == null) {
                    throw new NullPointerException(com.bumptech.glide.d_2.K("%s.getObject()", executor2));
                }
                this.executor = executor;
            }
        }
        this.executor.execute(runnable);
    }
}
