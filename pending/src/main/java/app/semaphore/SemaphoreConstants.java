package app.semaphore;

import coroutinesupport.SystemProps;

import symbols.Symbol;

public abstract class SemaphoreConstants {

            /**
             * Read once from a system property when the class loads. Defaults to 100.
             */
            public static final int maxSpinCycles = SystemProps.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);

            public static final Symbol permit;

            public static final Symbol taken;

            public static final Symbol broken;

            public static final Symbol cancelled;

            public static final int segmentSize;

            static {
                        // Distinct marker objects written into segment slots. They are told apart
                        // by identity, not by name.
                        permit = new Symbol("PERMIT", 4);
                        taken = new Symbol("TAKEN", 4);
                        broken = new Symbol("BROKEN", 4);
                        cancelled = new Symbol("CANCELLED", 4);
                        // Sets the number of slots in each SemaphoreSegment. Defaults to 16.
                        segmentSize = SystemProps.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
            }
}
