// Stand-in for com.google.android.gms.auth.api.identity.SignInClient (play-services-auth).
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Unlike play-services-auth, this interface has no beginSignIn or other one-tap methods.
 */
public interface SignInClient {
    Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request);

    SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException;

    Task<Void> signOut();
}
