// Stand-in for com.google.firebase.firestore.model.ResourcePath (firebase-firestore): a slash-separated
// path of a document or collection, compared segment by segment.
package com.google.firebase.firestore.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ResourcePath {
    private final List<String> segments;

    private ResourcePath(List<String> segments) {
        this.segments = segments;
    }

    public static ResourcePath fromString(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : Arrays.asList(path.split("/"))) {
            if (!segment.isEmpty()) segments.add(segment);
        }
        return new ResourcePath(segments);
    }

    public int length() {
        return segments.size();
    }

    public String canonicalString() {
        return String.join("/", segments);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourcePath && segments.equals(((ResourcePath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return canonicalString();
    }
}
