package whale.firebase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Looper;
import android.os.UserManager;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.HeartBeatInfo.HeartBeat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's process-wide Firebase listeners, as the app's FirebaseApp registers them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirebaseAppEventsTest {
    private final Application context = ApplicationProvider.getApplicationContext();

    @After
    public void forgetOtherApps() {
        FirebaseApp.INSTANCES.remove("other");
    }

    @Test
    public void comingBackToTheForegroundRegistersAHeartBeatForManagedAppsOnly() {
        FirebaseApp unmanaged = FirebaseApp.initializeApp(context);
        // Each initializeApp replaces the [DEFAULT] entry, so the first app is kept under its own
        // name; the listener, which reads INSTANCES, then still sees it.
        FirebaseApp.INSTANCES.put("other", unmanaged);
        FirebaseApp managed = FirebaseApp.initializeApp(context);
        managed.setAutomaticResourceManagementEnabled(true);

        // UI_HIDDEN tells the detector the process went to the background, so no heart beat is
        // expected yet.
        BackgroundDetector.getInstance().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertEquals(HeartBeat.NONE, managed.heartBeatController.get().getHeartBeatCode("fire-fst"));
        BackgroundDetector.getInstance().onActivityResumed(null);
        assertEquals(HeartBeat.GLOBAL, managed.heartBeatController.get().getHeartBeatCode("fire-fst"));
        assertEquals(HeartBeat.NONE, unmanaged.heartBeatController.get().getHeartBeatCode("fire-fst"));
    }

    @Test
    public void aLockedUsersAppStartsOnUnlockAndTheReceiverLeaves() {
        // initializeAllApis registers a receiver only while this static is null, so a receiver
        // left by an earlier test must be cleared first.
        UnlockReceiver.instance.set(null);
        shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(false);
        // While the user is locked, initializeApp only registers the unlock receiver and leaves
        // the APIs unstarted.
        FirebaseApp app = FirebaseApp.initializeApp(context);
        assertFalse(app.apisInitialized.get());

        shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(true);
        context.sendBroadcast(new Intent(Intent.ACTION_USER_UNLOCKED));
        // Runs the queued broadcast delivery on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.apisInitialized.get());
        // The receiver is expected to unregister itself after starting the apps.
        assertTrue(shadowOf(context).getReceiversForIntent(new Intent(Intent.ACTION_USER_UNLOCKED)).isEmpty());
    }
}
