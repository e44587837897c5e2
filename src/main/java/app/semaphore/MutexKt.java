/*
 * Provides a NO_OWNER marker symbol and a factory that builds a kotlinx.coroutines MutexImpl,
 * which starts unlocked because false is passed as its locked flag.
 */
package app.semaphore;

import kotlinx.coroutines.sync.MutexImpl;

import kotlinx.coroutines.internal.Symbol;

public abstract class MutexKt {

    public static final Symbol noOwner = new Symbol("NO_OWNER");

    public static MutexImpl createMutex() {
        return new MutexImpl(false);
    }
}
