// Stand-in for com.google.firebase.firestore.FirestoreMultiDbComponent (firebase-firestore, not served on
// Maven Central): the per-app holder of Firestore instances by database name.
package com.google.firebase.firestore;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public final class FirestoreMultiDbComponent {
    public final Map<String, FirebaseFirestore> instances = new HashMap<>();
    public final Context context;
    public final FirebaseApp app;
    public final Object authProvider = null;
    public final Object appCheckProvider = null;
    public final Object metadataProvider = null;

    public FirestoreMultiDbComponent(Context context, FirebaseApp app) {
        this.context = context;
        this.app = app;
    }
}
