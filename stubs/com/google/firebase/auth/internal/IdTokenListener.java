// Stand-in for com.google.firebase.auth.internal.IdTokenListener (firebase-auth-interop).
package com.google.firebase.auth.internal;

import com.google.firebase.internal.InternalTokenResult;

public interface IdTokenListener {
    void onIdTokenChanged(InternalTokenResult tokenResult);
}
