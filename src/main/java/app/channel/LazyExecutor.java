/*
 * Executes runnables on an executor taken from a pool on first use and reused afterwards.
 */
package app.channel;

import app.text.TextUtils2;

import com.google.common.base.Strings;

import io.grpc.internal.ObjectPool;

import java.util.concurrent.Executor;

public final class LazyExecutor implements Executor {
    public Executor executor;
    public final ObjectPool<? extends Executor> pool;

    public LazyExecutor(ObjectPool<? extends Executor> pool) {
        TextUtils2.requireNonNull(pool, "executorPool");
        this.pool = pool;
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (this) {
            // The check and fetch run under the lock, so concurrent first calls take only one
            // executor from the pool; a null from getObject throws and leaves the field unset, so
            // the next call asks again.
            if (this.executor == null) {
                Executor executor = this.pool.getObject();
                Executor executor2 = this.executor;
                if (executor == null) {
                    throw new NullPointerException(Strings.lenientFormat("%s.getObject()", executor2));
                }
                this.executor = executor;
            }
        }
        this.executor.execute(runnable);
    }
}
