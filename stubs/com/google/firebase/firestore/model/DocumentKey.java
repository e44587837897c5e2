// Stand-in for com.google.firebase.firestore.model.DocumentKey (firebase-firestore): the path of one
// document (an even number of segments).
package com.google.firebase.firestore.model;

public final class DocumentKey {
    private final ResourcePath path;

    private DocumentKey(ResourcePath path) {
        if (path.length() % 2 != 0) {
            throw new IllegalArgumentException("Not a document key path: " + path);
        }
        this.path = path;
    }

    public static DocumentKey fromPathString(String path) {
        return new DocumentKey(ResourcePath.fromString(path));
    }

    public ResourcePath getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentKey && path.equals(((DocumentKey) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
