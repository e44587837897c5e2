/*
 * Shared constants for semaphore segments. Four marker symbols are stored in slots to show their
 * state. Two tuning values come from system properties via systemProp: a spin limit defaulting to
 * 100 and a segment size defaulting to 16. Each property must lie between 1 and Integer.MAX_VALUE.
 */
package app.semaphore;

import kotlinx.coroutines.internal.SystemPropsKt;

import kotlinx.coroutines.internal.Symbol;

public abstract class SemaphoreConstants {

            public static final int maxSpinCycles = SystemPropsKt.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 1, Integer.MAX_VALUE);

            /**
             * These markers are compared by identity, so each must stay a single shared instance.
             */
            public static final Symbol permit;

            public static final Symbol taken;

            public static final Symbol broken;

            public static final Symbol cancelled;

            public static final int segmentSize;

            static {
                        permit = new Symbol("PERMIT");
                        taken = new Symbol("TAKEN");
                        broken = new Symbol("BROKEN");
                        cancelled = new Symbol("CANCELLED");
                        // Read once here; SemaphoreSegment sizes every slot array from it, so all
                        // segments in a process have the same size.
                        segmentSize = SystemPropsKt.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 1, Integer.MAX_VALUE);
            }
}
