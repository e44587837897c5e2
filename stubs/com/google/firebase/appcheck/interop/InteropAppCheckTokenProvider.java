// Stand-in for com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider
// (firebase-appcheck-interop): what App Check offers other Firebase libraries.
package com.google.firebase.appcheck.interop;

import com.google.android.gms.tasks.Task;
import com.google.firebase.appcheck.AppCheckTokenResult;

public interface InteropAppCheckTokenProvider {
    Task<AppCheckTokenResult> getToken(boolean forceRefresh);

    void addAppCheckTokenListener(AppCheckTokenListener listener);
}
