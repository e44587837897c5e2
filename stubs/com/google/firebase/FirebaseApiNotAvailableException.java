// Stand-in for com.google.firebase.FirebaseApiNotAvailableException (firebase-common): an API that is
// not (yet) present in the app.
package com.google.firebase;

public class FirebaseApiNotAvailableException extends FirebaseException {
    public FirebaseApiNotAvailableException(String detailMessage) {
        super(detailMessage);
    }
}
