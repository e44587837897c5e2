/*
 * Tests that LazyExecutor gets its executor from the pool only when the first task runs, and then
 * uses that same executor for every later task.
 */
package app.channel;

import static org.junit.Assert.assertEquals;

import io.grpc.internal.ObjectPool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;

public class LazyExecutorTest {
    @Test
    public void takesItsExecutorFromThePoolOnFirstUseOnly() {
        // The log records the order of pool requests, executor calls and task runs.
        List<String> log = new ArrayList<>();
        Executor direct = runnable -> {
            log.add("run");
            runnable.run();
        };
        ObjectPool<Executor> pool = new ObjectPool<Executor>() {
            @Override public Executor getObject() {
                log.add("getObject");
                return direct;
            }
            @Override public Executor returnObject(Object object) { return null; }
        };
        LazyExecutor executor = new LazyExecutor(pool);
        // Building the executor does not touch the pool.
        assertEquals(List.of(), log);
        executor.execute(() -> log.add("task 1"));
        executor.execute(() -> log.add("task 2"));
        // getObject appears only once, and each task goes through the pooled executor.
        assertEquals(List.of("getObject", "run", "task 1", "run", "task 2"), log);
    }
}
