// Stand-in for com.google.firebase.auth.UserProfileChangeRequest (firebase-auth): a profile change
// (here the photo) for FirebaseUser.updateProfile.
package com.google.firebase.auth;

import android.net.Uri;

public class UserProfileChangeRequest {
    final boolean photoSet;
    private final Uri photoUri;

    private UserProfileChangeRequest(boolean photoSet, Uri photoUri) {
        this.photoSet = photoSet;
        this.photoUri = photoUri;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    /**
     * Only a photo can be set in this stub; Firebase's builder also has setDisplayName.
     */
    public static class Builder {
        private boolean photoSet;
        private Uri photoUri;

        public Builder setPhotoUri(Uri photoUri) {
            this.photoSet = true;
            this.photoUri = photoUri;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(photoSet, photoUri);
        }
    }
}
