// Stand-in for com.google.firebase.firestore.remote.WatchChange (firebase-firestore): the base of the
// changes a watch stream reports.
package com.google.firebase.firestore.remote;

public abstract class WatchChange {
}
