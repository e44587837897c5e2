/*
 * One node of a semaphore's segment list. It holds segmentSize atomically updated slots and
 * reports that same count to the base Segment. On cancellation it stores the CANCELLED marker in
 * the affected slot and then tells the base Segment the slot was cleaned.
 */
package app.semaphore;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlinx.coroutines.internal.Segment;

public final class SemaphoreSegment extends Segment {

    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);

        // An AtomicReferenceArray starts with every slot null; its length must match what
        // getNumberOfSlots reports.
        this.slots = new AtomicReferenceArray(SemaphoreConstants.segmentSize);
    }

    @Override
    public final int getNumberOfSlots() {
        return SemaphoreConstants.segmentSize;
    }

    @Override
    public final void onCancellation(int index, Throwable cause, CoroutineContext context) {
        // The index must lie in 0 to segmentSize-1, or set throws IndexOutOfBoundsException before
        // onSlotCleaned runs.
        this.slots.set(index, SemaphoreConstants.cancelled);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
