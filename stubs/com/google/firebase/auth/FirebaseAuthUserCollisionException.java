// Stand-in for com.google.firebase.auth.FirebaseAuthUserCollisionException (firebase-auth): the
// credential belongs to another account.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String code, String detailMessage) {
        super(code, detailMessage);
    }
}
