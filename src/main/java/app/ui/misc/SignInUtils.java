/*
 * Helpers for the Google sign-in flow. One turns a sign-in result Intent into a Firebase Google
 * credential; the other decides whether an error means the user has no account.
 */
package app.ui.misc;

import android.content.Intent;

import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.FirebaseFirestoreException;

import earth.prakan.whale.core.error.UserNotFoundException;

public abstract class SignInUtils {
    public static final GoogleAuthCredential getGoogleCredential(Intent intent, SignInClient signInClient) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signInClient, "signInClient");
        SignInCredential signInCredentialFromIntent;
        try {
            signInCredentialFromIntent = signInClient.getSignInCredentialFromIntent(intent);
        } catch (com.google.android.gms.common.api.ApiException e) {
            // The checked ApiException is rethrown unchecked, with the original kept as its cause.
            throw new IllegalStateException(e);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(signInCredentialFromIntent, "getSignInCredentialFromIntent(...)");
        // Only the Google ID token is passed; the access token argument is null.
        return (GoogleAuthCredential) GoogleAuthProvider.getCredential(signInCredentialFromIntent.getGoogleIdToken(), null);
    }

    /**
     * True for UserNotFoundException, for a Firebase invalid-user error whose code is
     * ERROR_USER_NOT_FOUND, and for any Firestore PERMISSION_DENIED. Other invalid-user codes and
     * a null throwable give false.
     */
    public static final boolean isUserNotFound(Throwable throwable) {
        return throwable instanceof UserNotFoundException
                || (throwable instanceof FirebaseAuthInvalidUserException
                        && kotlin.jvm.internal.Intrinsics.areEqual(((FirebaseAuthInvalidUserException) throwable).getErrorCode(), "ERROR_USER_NOT_FOUND"))
                || ((throwable instanceof FirebaseFirestoreException)
                        && ((FirebaseFirestoreException) throwable).getCode() == FirebaseFirestoreException.Code.PERMISSION_DENIED);
    }
}
