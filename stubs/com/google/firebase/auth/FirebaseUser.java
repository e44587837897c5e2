// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth): a signed-in account of the
// FirebaseAuth stand-in; its operations act on the stored account and fail when it is gone.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class FirebaseUser implements UserInfo {
    private final FirebaseAuth auth;
    private final String uid;
    private String email;
    private String displayName;
    private String photoUrl;
    private String googleId;

    FirebaseUser(FirebaseAuth auth, String uid, Properties store) {
        this.auth = auth;
        this.uid = uid;
        refresh(store);
    }

    void refresh(Properties store) {
        email = store.getProperty(uid + ".email");
        displayName = store.getProperty(uid + ".displayName");
        photoUrl = store.getProperty(uid + ".photoUrl");
        googleId = store.getProperty(uid + ".google");
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    /** An account with no provider linked (a guest's) is anonymous. */
    public boolean isAnonymous() {
        // Any account without a stored Google id counts as anonymous in this stub, whatever its
        // email; in Firebase only an anonymous sign-in does.
        return googleId == null;
    }

    public List<? extends UserInfo> getProviderData() {
        List<UserInfo> providers = new ArrayList<>();
        if (googleId != null) {
            String id = googleId, mail = email, name = displayName;
            providers.add(new UserInfo() {
                @Override public String getUid() { return id; }
                @Override public String getProviderId() { return GoogleAuthProvider.PROVIDER_ID; }
                @Override public String getEmail() { return mail; }
                @Override public String getDisplayName() { return name; }
                // The Google entry's photo is always null in this stub, whereas Firebase gives the
                // photo from the Google profile.
                @Override public Uri getPhotoUrl() { return null; }
            });
        }
        return providers;
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.link(this, credential);
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        return auth.reauthenticate(this, credential);
    }

    public Task<Void> delete() {
        return auth.delete(this);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        return auth.updateProfile(this, request);
    }
}
