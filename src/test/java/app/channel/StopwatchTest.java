package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Tests that Stopwatch measures elapsed time only after start and cannot be started twice. It also
 * checks that toString formats the time in the largest whole unit.
 */
public class StopwatchTest {
    @Test
    public void measuresElapsedTimeOnceStarted() throws Exception {
        Stopwatch stopwatch = new Stopwatch(1);
        // Before start, elapsed time is zero.
        assertEquals(0L, stopwatch.elapsed(TimeUnit.NANOSECONDS));
        stopwatch.start();
        Thread.sleep(20);
        assertTrue(stopwatch.elapsed(TimeUnit.MILLISECONDS) >= 20);
        assertTrue(stopwatch.toString(), stopwatch.toString().matches("\\d+\\.\\d+ (ms|s)"));
        // A second start while running throws.
        assertThrows(IllegalStateException.class, stopwatch::start);
        // Started 90 s ago: the largest whole unit is minutes.
        Stopwatch old = new Stopwatch(1);
        // Sets the fields directly to pretend the stopwatch was started 90 s ago. 90 s is 1.5
        // minutes, so the text reads "1.50… min".
        old.isRunning = true;
        old.startTick = System.nanoTime() - TimeUnit.SECONDS.toNanos(90);
        assertTrue(old.toString(), old.toString().startsWith("1.50") && old.toString().endsWith(" min"));
    }
}
