// Stand-in for com.google.firebase.auth.FirebaseAuthException (firebase-auth): an auth error with
// its error code (e.g. "ERROR_USER_NOT_FOUND").
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthException(String code, String detailMessage) {
        super(detailMessage);
        this.errorCode = code;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
