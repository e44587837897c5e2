// Stand-in for com.google.firebase.auth.internal.InternalAuthProvider (firebase-auth-interop): what
// Auth offers other Firebase libraries.
package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

public interface InternalAuthProvider {
    Task<GetTokenResult> getAccessToken(boolean forceRefresh);

    String getUid();

    void addIdTokenListener(IdTokenListener listener);
}
