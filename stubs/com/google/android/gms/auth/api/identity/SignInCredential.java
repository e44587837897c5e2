// Stand-in for com.google.android.gms.auth.api.identity.SignInCredential (play-services-auth): the
// picked account. Its id token is "idtoken:" + email, then "|" + display name when there is one,
// which the FirebaseAuth stand-in reads.
package com.google.android.gms.auth.api.identity;

public final class SignInCredential {
    private final String id;
    private final String displayName;

    SignInCredential(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGoogleIdToken() {
        return "idtoken:" + id + (displayName == null || displayName.isEmpty() ? "" : "|" + displayName);
    }
}
