// Stand-in for com.google.firebase.firestore.auth.CredentialsProvider (firebase-firestore): hands out
// the token Firestore sends with its requests.
package com.google.firebase.firestore.auth;

import com.google.android.gms.tasks.Task;

public abstract class CredentialsProvider<T> {
    public abstract Task<String> getToken();
}
