// Stand-in for com.google.firebase.FirebaseApp (firebase-common, not served on Maven Central).
// initializeApp makes a fresh default app every time; the Auth, Firestore and Storage stand-ins
// keep one instance per app. FirebaseInitProvider initialises it at start; a host that does not
// create manifest providers (Robolectric) gets it made by getInstance for the process's current
// Application, so each new Application (each Robolectric test) starts clean.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;
    public final FirebaseOptions options;
    private final java.util.Map<Class<?>, Object> components = new java.util.HashMap<>();

    private FirebaseApp(Context applicationContext, FirebaseOptions options) {
        this.applicationContext = applicationContext;
        this.options = options;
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
}
