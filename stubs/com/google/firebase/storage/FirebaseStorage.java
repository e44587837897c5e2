// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage, not served on Maven
// Central): the stored objects are files under filesDir/firebase-storage/<path>, one store per app.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    final FirebaseApp app;
    final File root;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
        this.root = new File(app.getApplicationContext().getFilesDir(), "firebase-storage");
    }

    public static synchronized FirebaseStorage getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseStorage(app);
        }
        return instance;
    }

    /** The app's storage; the stand-in keeps one store per app, whatever the bucket. */
    public static FirebaseStorage getInstanceImpl(FirebaseApp app, android.net.Uri bucket) {
        return getInstance();
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
