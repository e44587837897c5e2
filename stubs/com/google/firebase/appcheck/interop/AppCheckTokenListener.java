// Stand-in for com.google.firebase.appcheck.interop.AppCheckTokenListener (firebase-appcheck-interop).
package com.google.firebase.appcheck.interop;

import com.google.firebase.appcheck.AppCheckTokenResult;

public interface AppCheckTokenListener {
    void onAppCheckTokenChanged(AppCheckTokenResult tokenResult);
}
