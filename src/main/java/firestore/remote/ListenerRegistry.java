/*
 * Process-wide singleton holding a copy-on-write list of listeners, so code iterating it sees a
 * fixed snapshot while others add or remove.
 */
package firestore.remote;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry
{
    public static final ListenerRegistry instance = new ListenerRegistry();

    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();


}
