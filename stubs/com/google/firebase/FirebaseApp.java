// Stand-in for com.google.firebase.FirebaseApp (firebase-common, not served on Maven Central).
// initializeApp makes a fresh default app every time; the Auth, Firestore and Storage stand-ins
// keep one instance per app. FirebaseInitProvider initialises it at start; a host that does not
// create manifest providers (Robolectric) gets it made by getInstance for the process's current
// Application, so each new Application (each Robolectric test) starts clean.
// INSTANCES, LOCK and the per-app members below them are what the app's whale.firebase.util
// listeners read (private in the real library). As the library does, initializeApp registers the
// app's BackgroundStateListener once with play services' BackgroundDetector, and starts the app's
// APIs at once, or through an UnlockReceiver once a locked user unlocks.
package com.google.firebase;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.collection.ArrayMap;
import androidx.core.os.UserManagerCompat;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Provider;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import whale.firebase.util.BackgroundStateListener;
import whale.firebase.util.UnlockReceiver;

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
    /** Set once the app's APIs have started (the stand-in has no eager components to build). */
    public final AtomicBoolean apisInitialized = new AtomicBoolean(false);
    private static FirebaseApp defaultApp;

    private final Context applicationContext;
    public final FirebaseOptions options;
    private final java.util.Map<Class<?>, Object> components = new java.util.HashMap<>();

    private FirebaseApp(Context applicationContext, FirebaseOptions options) {
        this.applicationContext = applicationContext;
        this.options = options;
        backgroundStateListeners.add(new BackgroundStateCallback(this));
    }

    /**
     * Unlike the library, which hands back the existing default app, this always builds a new one
     * and replaces the default entry.
     */
    public static FirebaseApp initializeApp(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        FirebaseApp app = new FirebaseApp(appContext, FirebaseOptions.fromResource(appContext));
        if (appContext instanceof Application && BackgroundStateListener.instance.get() == null) {
            BackgroundStateListener listener = new BackgroundStateListener();
            if (BackgroundStateListener.instance.compareAndSet(null, listener)) {
                BackgroundDetector.initialize((Application) appContext);
                BackgroundDetector.getInstance().addListener(listener);
            }
        }
        synchronized (FirebaseApp.class) {
            defaultApp = app;
        }
        synchronized (LOCK) {
            INSTANCES.put(DEFAULT_APP_NAME, app);
        }
        app.initializeAllApis();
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

    /**
     * This only sets the flag. The library also tells the app's background-state listeners at once
     * when the process is already in the background.
     */
    public void setAutomaticResourceManagementEnabled(boolean enabled) {
        automaticResourceManagementEnabled.set(enabled);
    }

    /** A locked user's apps wait for the unlock broadcast; the receiver starts every app then. */
    public void initializeAllApis() {
        if (!UserManagerCompat.isUserUnlocked(applicationContext)) {
            if (UnlockReceiver.instance.get() == null) {
                UnlockReceiver receiver = new UnlockReceiver(applicationContext);
                if (UnlockReceiver.instance.compareAndSet(null, receiver)) {
                    applicationContext.registerReceiver(receiver, new IntentFilter(Intent.ACTION_USER_UNLOCKED));
                }
            }
            return;
        }
        apisInitialized.set(true);
    }
}
