package tokens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenProvidersTest {

    static AppCheckTokenResult result(String token, FirebaseException error) {
        return new AppCheckTokenResult() {
            @Override public String getToken() { return token; }
            @Override public FirebaseException getError() { return error; }
        };
    }

    /** An App Check that hands out "ac-1", "ac-2"... and tells its listeners of each new one. */
    public static class CountingAppCheck implements InteropAppCheckTokenProvider {
        final List<AppCheckTokenListener> listeners = new ArrayList<>();
        int issued;

        @Override
        public Task<AppCheckTokenResult> getToken(boolean forceRefresh) {
            AppCheckTokenResult token = result("ac-" + (++issued), null);
            for (AppCheckTokenListener listener : listeners) listener.onAppCheckTokenChanged(token);
            return Tasks.forResult(token);
        }

        @Override
        public void addAppCheckTokenListener(AppCheckTokenListener listener) {
            listeners.add(listener);
        }
    }

    @Test
    public void authTokensFollowTheSignedInUser() {
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext());
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signInWithCredential(GoogleAuthProvider.getCredential("idtoken:ann@example.com", null));
        String uid = auth.getCurrentUser().getUid();

        List<Object> users = new ArrayList<>();
        AuthTokenProvider pending = new AuthTokenProvider(handler -> { });
        pending.listener = users::add;
        assertTrue(pending.getToken().getException() instanceof FirebaseApiNotAvailableException);
        assertEquals(UserId.EMPTY, pending.getCurrentUserId());

        AuthTokenProvider provider = new AuthTokenProvider(handler -> handler.handle(() -> auth));
        provider.listener = users::add;
        assertEquals("firebase-idtoken:" + uid + ":0", provider.getToken().getResult());
        provider.notifyUserChanged();
        assertEquals(1, users.size());
        assertEquals(new UserId(uid), users.get(0));
        assertEquals("User(uid:" + uid + ")", users.get(0).toString());

        // A forced refresh makes a new token and tells the listener through the auth's token listener.
        provider.forceRefresh = true;
        assertEquals("firebase-idtoken:" + uid + ":1", provider.getToken().getResult());
        assertEquals(2, users.size());

        auth.signOut();
        provider.notifyUserChanged();
        assertEquals(UserId.EMPTY, users.get(2));
        assertEquals(new UserId(null), UserId.EMPTY);
    }

    @Test
    public void appCheckTokensAndListener() {
        AppCheckTokenProvider pending = new AppCheckTokenProvider(handler -> { });
        assertTrue(pending.getToken().getException() instanceof FirebaseApiNotAvailableException);

        CountingAppCheck appCheck = new CountingAppCheck();
        AppCheckTokenProvider provider = new AppCheckTokenProvider(handler -> handler.handle(() -> appCheck));
        List<Object> heard = new ArrayList<>();
        provider.listener = heard::add;
        assertEquals("ac-1", provider.getToken().getResult());
        assertEquals("ac-2", provider.getToken().getResult());
        assertEquals(2, heard.size());
        assertEquals("ac-2", heard.get(1));

        // An error is only logged; the placeholder token still reaches the listener.
        provider.internalListener.onAppCheckTokenChanged(result("placeholder", new FirebaseException("denied")));
        assertEquals("placeholder", heard.get(2));
    }
}
