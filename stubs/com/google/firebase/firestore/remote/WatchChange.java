// Stand-in for com.google.firebase.firestore.remote.WatchChange (firebase-firestore): the base of the
// changes a watch stream reports, and the kinds of a target change.
package com.google.firebase.firestore.remote;

public abstract class WatchChange {
    public enum WatchTargetChangeType {
        NoChange,
        Added,
        Removed,
        Current,
        Reset
    }
}
