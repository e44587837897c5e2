/*
 * Checks that TaskRace.race completes with whichever task finishes first. A result that arrives
 * later from the other task is ignored. A first failure completes the race with that same
 * exception object.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskRaceTest {
    @Test
    public void completesWithTheFirstTaskToFinish() {
        TaskCompletionSource<Object> first = new TaskCompletionSource<>();
        TaskCompletionSource<Object> second = new TaskCompletionSource<>();
        Task<?> race = TaskRace.race(first.getTask(), second.getTask());
        // Neither source has been set yet, so the race must stay open.
        assertFalse(race.isComplete());
        second.setResult("second");
        first.setResult("first");
        // The second task finished first, so its result wins even though the first completed too
        // before the read.
        assertEquals("second", race.getResult());

        TaskCompletionSource<Object> failing = new TaskCompletionSource<>();
        Task<?> failed = TaskRace.race(failing.getTask(), new TaskCompletionSource<>().getTask());
        IllegalStateException error = new IllegalStateException("boom");
        failing.setException(error);
        // The other task never finishes, so completion here comes from the failure alone.
        assertTrue(failed.isComplete());
        assertSame(error, failed.getException());
    }
}
