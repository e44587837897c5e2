package whale.firebase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.DependencyException;
import com.google.firebase.events.Publisher;
import com.google.firebase.heartbeatinfo.HeartBeatInfo.HeartBeat;
import com.google.firebase.internal.DataCollectionConfigStorage;

import java.util.Collections;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirebaseAppEventsTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void forgetApps() {
        FirebaseApp.INSTANCES.clear();
    }

    private FirebaseApp registeredApp(String name) {
        FirebaseApp app = FirebaseApp.initializeApp(context);
        FirebaseApp.INSTANCES.put(name, app);
        return app;
    }

    @Test
    public void foregroundRegistersHeartBeatOfManagedApps() {
        FirebaseApp managed = registeredApp("managed");
        managed.setAutomaticResourceManagementEnabled(true);
        FirebaseApp unmanaged = registeredApp("unmanaged");

        BackgroundStateListener listener = new BackgroundStateListener();
        listener.onBackgroundStateChanged(true);
        assertEquals(HeartBeat.NONE, managed.heartBeatController.get().getHeartBeatCode("fire-fst"));
        listener.onBackgroundStateChanged(false);
        assertEquals(HeartBeat.GLOBAL, managed.heartBeatController.get().getHeartBeatCode("fire-fst"));
        assertEquals(HeartBeat.NONE, unmanaged.heartBeatController.get().getHeartBeatCode("fire-fst"));
    }

    @Test
    public void unlockInitializesAppsOnce() {
        FirebaseApp app = registeredApp("[DEFAULT]");
        UnlockReceiver receiver = new UnlockReceiver(context);
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_USER_UNLOCKED));

        context.sendBroadcast(new Intent(Intent.ACTION_USER_UNLOCKED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(app.componentRuntime.areEagerComponentsInitialized());
        assertTrue(shadowOf((Application) context).getReceiversForIntent(new Intent(Intent.ACTION_USER_UNLOCKED)).isEmpty());
    }

    @Test
    public void dataCollectionSettingComesFromPreferences() {
        FirebaseApp app = FirebaseApp.initializeApp(context);
        ComponentProvider provider = new ComponentProvider(0, app, context);
        assertTrue(((DataCollectionConfigStorage) provider.get()).dataCollectionDefaultEnabled);

        ContextCompat.createDeviceProtectedStorageContext(context)
                .getSharedPreferences("com.google.firebase.common.prefs:" + app.getPersistenceKey(), 0)
                .edit().putBoolean("firebase_data_collection_default_enabled", false).commit();
        assertFalse(((DataCollectionConfigStorage) provider.get()).dataCollectionDefaultEnabled);
    }

    @Test
    public void componentsGetOnlyDeclaredDependencies() {
        ComponentRuntime runtime = new ComponentRuntime();
        runtime.register(String.class, "settings");
        runtime.register(Integer.class, 42);
        Publisher publisher = event -> { };
        runtime.register(Publisher.class, publisher);

        Set<Class<?>> noEvents = Collections.emptySet();
        Component<String> reader = Component.of(c -> "read " + c.get(String.class),
                Collections.singleton(Dependency.required(String.class)), noEvents);
        assertEquals("read settings", new ComponentProvider(1, runtime, reader).get());

        Component<Object> sneaky = Component.of(c -> c.get(Integer.class),
                Collections.singleton(Dependency.requiredProvider(Integer.class)), noEvents);
        assertThrows(DependencyException.class, () -> new ComponentProvider(1, runtime, sneaky).get());

        Set<Class<?>> events = Collections.singleton(String.class);
        Component<Object> announcer = Component.of(c -> c.get(Publisher.class), Collections.emptySet(), events);
        assertSame(publisher, new ComponentProvider(1, runtime, announcer).get());
    }
}
