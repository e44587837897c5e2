// Stand-in for com.google.firebase.FirebaseApp (firebase-common, not served on Maven Central).
// initializeApp makes a fresh default app every time; the Auth, Firestore and Storage stand-ins
// keep one instance per app. FirebaseInitProvider initialises it at start; a host that does not
// create manifest providers (Robolectric) gets it made by getInstance for the process's current
// Application, so each new Application (each Robolectric test) starts clean.
// INSTANCES, LOCK and the per-app members below them are what the app's whale.firebase.util
// listeners and ComponentProvider read (private in the real library); initializeApp does not put
// apps into INSTANCES here.
package com.google.firebase;

import android.content.Context;
import android.util.Base64;

import androidx.collection.ArrayMap;

import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Provider;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    public static final Object LOCK = new Object();
    public static final Map<String, FirebaseApp> INSTANCES = new ArrayMap<>();

    /** The app's own background-state listener: a move to the foreground registers a heart beat. */
    public static final class BackgroundStateCallback {
        public final FirebaseApp app;

        public BackgroundStateCallback(FirebaseApp app) {
            this.app = app;
        }
    }

    public final AtomicBoolean automaticResourceManagementEnabled = new AtomicBoolean(false);
    public final List<BackgroundStateCallback> backgroundStateListeners = new CopyOnWriteArrayList<>();
    private final DefaultHeartBeatController defaultHeartBeatController = new DefaultHeartBeatController();
    public final Provider<DefaultHeartBeatController> heartBeatController = () -> defaultHeartBeatController;
    public final ComponentRuntime componentRuntime = new ComponentRuntime();
    private static FirebaseApp defaultApp;

    private final Context applicationContext;
    public final FirebaseOptions options;
    private final Map<Class<?>, Object> components = new java.util.HashMap<>();

    private FirebaseApp(Context applicationContext, FirebaseOptions options) {
        this.applicationContext = applicationContext;
        this.options = options;
        backgroundStateListeners.add(new BackgroundStateCallback(this));
    }

    public static FirebaseApp initializeApp(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        FirebaseApp app = new FirebaseApp(appContext, FirebaseOptions.fromResource(appContext));
        synchronized (FirebaseApp.class) {
            defaultApp = app;
        }
        return app;
    }

    public static synchronized FirebaseApp getInstance() {
        Context current = currentApplication();
        if (current != null && (defaultApp == null || defaultApp.applicationContext != current)) {
            initializeApp(current);
        }
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** The app's component of that type (the stand-in knows Firestore's multi-database component). */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null && type == com.google.firebase.firestore.FirestoreMultiDbComponent.class) {
            component = new com.google.firebase.firestore.FirestoreMultiDbComponent(applicationContext, this);
            components.put(type, component);
        }
        return (T) component;
    }

    /** Apps are never deleted here. */
    public void checkNotDeleted() {
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public FirebaseOptions getOptions() {
        return options;
    }

    public String getName() {
        return DEFAULT_APP_NAME;
    }

    public void setAutomaticResourceManagementEnabled(boolean enabled) {
        automaticResourceManagementEnabled.set(enabled);
    }

    /** URL-safe Base64 of the name, "+", URL-safe Base64 of the application id. */
    public String getPersistenceKey() {
        String appId = options.getApplicationId() == null ? "" : options.getApplicationId();
        return encode(getName()) + "+" + encode(appId);
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public void initializeAllApis() {
        componentRuntime.initializeEagerComponents(DEFAULT_APP_NAME.equals(getName()));
    }
}
