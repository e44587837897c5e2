package tokens;

import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.internal.InternalTokenResult;

/** Tells its AuthTokenProvider that the signed-in user's token changed. */
public final class AuthChangeListener implements IdTokenListener {
    public final AuthTokenProvider owner;

    public AuthChangeListener(AuthTokenProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onIdTokenChanged(InternalTokenResult tokenResult) {
        owner.notifyUserChanged();
    }
}
