// Stand-in for com.google.firebase.firestore.model.MutableDocument (firebase-firestore): a document as
// the client knows it; here only its key and whether it was found with data (a map of fields).
package com.google.firebase.firestore.model;

import java.util.Map;

public final class MutableDocument {
    private final DocumentKey key;
    private final Map<String, Object> data;

    private MutableDocument(DocumentKey key, Map<String, Object> data) {
        this.key = key;
        this.data = data;
    }

    public static MutableDocument newInvalidDocument(DocumentKey key) {
        return new MutableDocument(key, null);
    }

    public static MutableDocument newFoundDocument(DocumentKey key, Map<String, Object> data) {
        return new MutableDocument(key, data);
    }

    public DocumentKey getKey() {
        return key;
    }

    public boolean isFoundDocument() {
        return data != null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MutableDocument)) return false;
        MutableDocument other = (MutableDocument) o;
        return key.equals(other.key) && (data == null ? other.data == null : data.equals(other.data));
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Document{key=" + key + ", value=" + data + '}';
    }
}
