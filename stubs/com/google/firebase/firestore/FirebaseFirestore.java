// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore, not served on
// Maven Central): a small working database. Documents live in memory per app and are saved after
// every write to filesDir/firebase-firestore.db, so they survive an app restart on the same files.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;
import com.google.firebase.Timestamp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private final FirebaseApp app;
    private final File file;
    /** collection path -> document id -> data */
    private final Map<String, TreeMap<String, Map<String, Object>>> collections;

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
        this.file = new File(app.getApplicationContext().getFilesDir(), "firebase-firestore.db");
        this.collections = load(file);
    }

    public static FirebaseFirestore getInstance() {
        FirestoreMultiDbComponent component = FirebaseApp.getInstance().get(FirestoreMultiDbComponent.class);
        synchronized (component) {
            FirebaseFirestore firestore = component.instances.get("(default)");
            if (firestore == null) {
                firestore = newInstance(component.context, component.app, component.authProvider,
                        component.appCheckProvider, component.metadataProvider);
                component.instances.put("(default)", firestore);
            }
            return firestore;
        }
    }

    /** A new database of the app; the providers are not used by the stand-in. */
    public static FirebaseFirestore newInstance(android.content.Context context, FirebaseApp app, Object authProvider,
            Object appCheckProvider, Object metadataProvider) {
        return new FirebaseFirestore(app);
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath.isEmpty() || collectionPath.split("/", -1).length % 2 == 0 || collectionPath.matches("/.*|.*/|.*//.*")) {
            throw new IllegalArgumentException("Invalid collection path: " + collectionPath);
        }
        return new CollectionReference(this, collectionPath);
    }

    // ---- the store, used by the references and queries ----

    synchronized Map<String, Object> read(String collection, String id) {
        TreeMap<String, Map<String, Object>> documents = collections.get(collection);
        Map<String, Object> data = documents == null ? null : documents.get(id);
        @SuppressWarnings("unchecked") Map<String, Object> copy = (Map<String, Object>) Values.copy(data);
        return copy;
    }

    /** All documents of a collection, ordered by id, as copies. */
    synchronized List<QueryDocumentSnapshot> documents(String collection) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        TreeMap<String, Map<String, Object>> documents = collections.get(collection);
        if (documents == null) return result;
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            @SuppressWarnings("unchecked") Map<String, Object> copy = (Map<String, Object>) Values.copy(e.getValue());
            result.add(new QueryDocumentSnapshot(new DocumentReference(this, collection, e.getKey()), copy));
        }
        return result;
    }

    /** Writes (or with null data deletes) a document and saves the database. */
    synchronized void write(String collection, String id, Map<String, Object> data) {
        if (data == null) {
            TreeMap<String, Map<String, Object>> documents = collections.get(collection);
            if (documents != null) documents.remove(id);
        } else {
            collections.computeIfAbsent(collection, c -> new TreeMap<>()).put(id, data);
        }
        save();
    }

    // ---- the file: Java serialization of the maps, with each Timestamp as long[] {seconds, nanoseconds} ----

    @SuppressWarnings("unchecked")
    private static Object encode(Object value, boolean toFile) {
        if (toFile && value instanceof Timestamp) return new long[] {((Timestamp) value).getSeconds(), ((Timestamp) value).getNanoseconds()};
        if (!toFile && value instanceof long[]) return new Timestamp(((long[]) value)[0], (int) ((long[]) value)[1]);
        if (value instanceof Map) {
            Map<String, Object> map = value instanceof TreeMap ? new TreeMap<>() : new LinkedHashMap<>();
            ((Map<String, Object>) value).forEach((k, v) -> map.put(k, encode(v, toFile)));
            return map;
        }
        if (!(value instanceof List)) return value;
        List<Object> list = new ArrayList<>();
        for (Object item : (List<Object>) value) list.add(encode(item, toFile));
        return list;
    }

    private void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(encode(new LinkedHashMap<>(collections), true));
        } catch (IOException e) {
            // A failed save throws from the write call itself, after the in-memory change is made,
            // rather than failing the returned task as Firestore does.
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, TreeMap<String, Map<String, Object>>> load(File file) {
        if (!file.exists()) return new HashMap<>();
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (Map<String, TreeMap<String, Map<String, Object>>>) encode(in.readObject(), false);
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }
}
