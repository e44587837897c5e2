// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore): reads and
// writes one document of the stand-in database.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return collectionPath + "/" + id;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(this, firestore.read(collectionPath, id)));
    }

    public Task<Void> set(Object data) {
        firestore.write(collectionPath, id, Values.toData(data));
        // The task is already complete when returned in this stub, unlike Firestore's, which
        // completes only once the backend acknowledges the write.
        return Tasks.forResult(null);
    }

    /** Sets fields (dotted paths reach into maps) of an existing document. */
    @SuppressWarnings("unchecked")
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(): fields and values must alternate");
        }
        synchronized (firestore) {
            Map<String, Object> data = firestore.read(collectionPath, id);
            if (data == null) {
                return Tasks.forException(new FirebaseFirestoreException("No document to update: " + getPath(),
                        FirebaseFirestoreException.Code.NOT_FOUND));
            }
            for (int i = -2; i < moreFieldsAndValues.length; i += 2) {
                String path = i < 0 ? field : (String) moreFieldsAndValues[i];
                Object newValue = i < 0 ? value : moreFieldsAndValues[i + 1];
                // An empty part, as in "a..b", becomes an empty key in this stub, whereas
                // Firestore rejects such a field path.
                String[] parts = path.split("\\.", -1);
                Map<String, Object> target = data;
                for (int p = 0; p < parts.length - 1; p++) {
                    Object next = target.get(parts[p]);
                    if (!(next instanceof Map)) target.put(parts[p], next = new LinkedHashMap<String, Object>());
                    target = (Map<String, Object>) next;
                }
                target.put(parts[parts.length - 1], Values.normalise(newValue));
            }
            firestore.write(collectionPath, id, data);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.write(collectionPath, id, null);
        return Tasks.forResult(null);
    }
}
