// Stand-in for com.google.firebase.FirebaseException (firebase-common): base of the Firebase errors.
package com.google.firebase;

public class FirebaseException extends Exception {
    /**
     * This accepts an empty message, which the library rejects.
     */
    public FirebaseException(String detailMessage) {
        super(detailMessage);
    }

    public FirebaseException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
