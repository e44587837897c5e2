// Stand-in for com.google.firebase.FirebaseOptions (firebase-common): only the storage bucket,
// read like the real library from the string resource google_storage_bucket when the app has one.
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {
    public final String storageBucket;

    private FirebaseOptions(String storageBucket) {
        this.storageBucket = storageBucket;
    }

    static FirebaseOptions fromResource(Context context) {
        int id = context.getResources().getIdentifier("google_storage_bucket", "string", context.getPackageName());
        // The library instead returns null without google_app_id.
        return new FirebaseOptions(id == 0 ? null : context.getString(id));
    }

    public String getStorageBucket() {
        return storageBucket;
    }
}
