// Stand-in for com.google.firebase.appcheck.AppCheckTokenResult (firebase-appcheck-interop): a token,
// and the error met while getting it, if any.
package com.google.firebase.appcheck;

import com.google.firebase.FirebaseException;

public abstract class AppCheckTokenResult {
    public abstract String getToken();

    public abstract FirebaseException getError();
}
