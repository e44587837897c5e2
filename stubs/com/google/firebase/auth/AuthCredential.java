// Stand-in for com.google.firebase.auth.AuthCredential (firebase-auth): a provider's credential.
package com.google.firebase.auth;

public abstract class AuthCredential {
    AuthCredential() {
    }

    public abstract String getProvider();
}
