/*
 * Checks that a dispatch runnable hands its payload to the given consumer when run, with the third
 * argument at 0 and at 1, so two runs record the same payload twice in order.
 */
package app.runnables;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import payload.Payload;

public class DispatchRunnableTest {
    @Test
    public void runDispatchesThePayloadForEveryKind() {
        List<Payload> dispatched = new ArrayList<>();
        Payload payload = new Payload() {
        };
        new DispatchRunnable(dispatched::add, payload, 0).run();
        new DispatchRunnable(dispatched::add, payload, 1).run();
        assertEquals(List.of(payload, payload), dispatched);
    }
}
