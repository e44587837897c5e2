// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidUserException (firebase-auth): the user
// is gone or is not the one the credential names.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String code, String detailMessage) {
        super(code, detailMessage);
    }
}
