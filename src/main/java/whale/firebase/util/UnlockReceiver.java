/*
 * When the broadcast arrives, initializes every registered FirebaseApp's APIs under
 * FirebaseApp.LOCK, then unregisters itself so this runs once per registration.
 */
package whale.firebase.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class UnlockReceiver extends BroadcastReceiver {
    public static final AtomicReference instance = new AtomicReference();

    public final Context context;

    public UnlockReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (FirebaseApp.LOCK) {
            Iterator it = FirebaseApp.INSTANCES.values().iterator();
            while (it.hasNext()) {
                ((FirebaseApp) it.next()).initializeAllApis();
            }
        }
        // Unregisters through the stored context, so that context must be the one the receiver was
        // registered with, or unregistering fails.
        this.context.unregisterReceiver(this);
    }
}
