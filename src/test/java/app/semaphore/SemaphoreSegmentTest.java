/*
 * Checks a semaphore segment's slot array and how cancellation marks a slot, and that the mutex
 * factory returns an unlocked mutex that only one tryLock can take.
 */
package app.semaphore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.sync.MutexImpl;
import org.junit.Test;

public class SemaphoreSegmentTest {
    @Test
    public void segmentHandsOutItsSlots() {
        SemaphoreSegment first = new SemaphoreSegment(0, null, 1);
        SemaphoreSegment second = new SemaphoreSegment(1, first, 1);
        // This segment has 16 slots, and the atomic array backing them has the same length.
        assertEquals(16, second.getNumberOfSlots());
        assertEquals(16, second.slots.length());
        assertNull(second.slots.get(3));
        // Cancelling slot 3 stores the shared cancelled marker, checked by identity rather than
        // equality.
        second.onCancellation(3, null, EmptyCoroutineContext.INSTANCE);
        assertSame(SemaphoreConstants.cancelled, second.slots.get(3));
        assertEquals("SemaphoreSegment[id=1, hashCode=" + second.hashCode() + "]", second.toString());

        MutexImpl mutex = MutexKt.createMutex();
        assertFalse(mutex.isLocked());
        // The mutex is not reentrant: with the same null owner, the second tryLock fails.
        assertTrue(mutex.tryLock(null));
        assertFalse(mutex.tryLock(null));
    }
}
