// Stand-in for com.google.firebase.internal.api.FirebaseNoSignedInUserException (firebase-common):
// a token was asked for with nobody signed in.
package com.google.firebase.internal.api;

import com.google.firebase.FirebaseException;

public class FirebaseNoSignedInUserException extends FirebaseException {
    public FirebaseNoSignedInUserException(String detailMessage) {
        super(detailMessage);
    }
}
