// Stand-in for com.google.firebase.FirebaseOptions (firebase-common): only the storage bucket,
// read like the real library from the string resource google_storage_bucket when the app has one,
// and the application id (resource google_app_id).
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {
    public final String storageBucket;
    private String applicationId;

    private FirebaseOptions(String storageBucket) {
        this.storageBucket = storageBucket;
    }

    static FirebaseOptions fromResource(Context context) {
        int id = context.getResources().getIdentifier("google_storage_bucket", "string", context.getPackageName());
        FirebaseOptions options = new FirebaseOptions(id == 0 ? null : context.getString(id));
        int appId = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        options.applicationId = appId == 0 ? null : context.getString(appId);
        return options;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getStorageBucket() {
        return storageBucket;
    }
}
