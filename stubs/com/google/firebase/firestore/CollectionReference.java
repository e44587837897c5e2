// Stand-in for com.google.firebase.firestore.CollectionReference (firebase-firestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath);
    }

    public DocumentReference document(String documentPath) {
        // Any slash is rejected in this stub, whereas Firestore accepts a slash-separated path to
        // a document in a subcollection.
        if (documentPath == null || documentPath.isEmpty() || documentPath.contains("/")) {
            throw new IllegalArgumentException("Invalid document id: " + documentPath);
        }
        return new DocumentReference(firestore, collectionPath, documentPath);
    }

    /** A new document with an automatic 20-character id. */
    public DocumentReference document() {
        return document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
    }

    public Task<DocumentReference> add(Object data) {
        DocumentReference reference = document();
        firestore.write(collectionPath, reference.getId(), Values.toData(data));
        return Tasks.forResult(reference);
    }
}
