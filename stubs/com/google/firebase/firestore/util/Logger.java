// Stands in for com.google.firebase.firestore.util.Logger of Firebase Firestore (not served): only
// the log levels, which the app's copy of the Firestore logger checks.
package com.google.firebase.firestore.util;

public final class Logger {
    private Logger() {
    }

    /** Log levels, from most to least verbose. */
    public enum Level {
        DEBUG,
        WARN,
        NONE
    }
}
