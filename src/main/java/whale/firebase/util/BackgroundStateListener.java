/*
 * Reacts to background and foreground transitions by walking every registered FirebaseApp under
 * FirebaseApp.LOCK. Only apps with automatic resource management enabled are visited, and each of
 * their background-state callbacks is handled in turn. When the process comes to the foreground,
 * every callback's app registers a heartbeat; going to the background does nothing further.
 */
package whale.firebase.util;

import android.util.Log;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseApp.BackgroundStateCallback;
import com.google.firebase.heartbeatinfo.HeartBeatController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateListener implements BackgroundDetector.BackgroundStateChangeListener {
    /**
     * Static slot that starts empty and is shared process-wide.
     */
    public static final AtomicReference instance = new AtomicReference();

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        synchronized (FirebaseApp.LOCK) {
            // Copies the registry so the loop runs over a fixed snapshot of apps.
            ArrayList apps = new ArrayList(FirebaseApp.INSTANCES.values());
            int size = apps.size();
            int index = 0;
            while (index < size) {
                int nextIndex = index + 1;
                FirebaseApp firebaseApp = (FirebaseApp) apps.get(index);
                AtomicBoolean resourceManagementEnabled = firebaseApp.automaticResourceManagementEnabled;
                // Apps with the flag turned off are skipped, and their callbacks are not touched.
                if (resourceManagementEnabled.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    Iterator it = firebaseApp.backgroundStateListeners.iterator();
                    while (it.hasNext()) {
                        BackgroundStateCallback callback = (BackgroundStateCallback) it.next();
                        FirebaseApp owner = callback.app;
                        // Only a foreground transition registers a heartbeat, on the app that owns
                        // the callback.
                        if (!background) {
                            ((HeartBeatController) owner.heartBeatController.get()).registerHeartBeat();
                        } else {
                            owner.getClass();
                        }
                    }
                }
                index = nextIndex;
            }
        }
    }
}
