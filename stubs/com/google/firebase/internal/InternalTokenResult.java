// Stand-in for com.google.firebase.internal.InternalTokenResult (firebase-common): the new id token.
package com.google.firebase.internal;

public class InternalTokenResult {
    private final String token;

    public InternalTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
