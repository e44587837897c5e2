package firestore.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.platforminfo.UserAgentPublisher;

import io.grpc.CallCredentials;
import io.grpc.Metadata;
import io.grpc.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tokens.AppCheckTokenProvider;
import tokens.AuthTokenProvider;
import tokens.TokenProvidersTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestHeadersTest {
    static final class Applier extends CallCredentials.MetadataApplier {
        Metadata applied;
        Status failed;

        @Override public void apply(Metadata headers) { applied = headers; }
        @Override public void fail(Status status) { failed = status; }
    }

    @Test
    public void authHeadersCarryBothTokens() {
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext());
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signInWithCredential(GoogleAuthProvider.getCredential("idtoken:bo@example.com", null));
        String uid = auth.getCurrentUser().getUid();
        AppCheckTokenProvider appCheck = new AppCheckTokenProvider(h -> h.handle(() -> new TokenProvidersTest.CountingAppCheck()));

        Applier applier = new Applier();
        new AuthHeaders(new AuthTokenProvider(h -> h.handle(() -> auth)), appCheck)
                .applyRequestMetadata(null, MoreExecutors.directExecutor(), applier);
        assertEquals("Bearer firebase-idtoken:" + uid + ":0", applier.applied.get(AuthHeaders.AUTHORIZATION_HEADER));
        assertEquals("ac-1", applier.applied.get(AuthHeaders.APP_CHECK_HEADER));

        // Providers that never arrive, or nobody signed in, add no header; an App Check error fails the request.
        Applier none = new Applier();
        new AuthHeaders(new AuthTokenProvider(h -> { }), new AppCheckTokenProvider(h -> { }))
                .applyRequestMetadata(null, MoreExecutors.directExecutor(), none);
        assertFalse(none.applied.containsKey(AuthHeaders.AUTHORIZATION_HEADER));
        assertFalse(none.applied.containsKey(AuthHeaders.APP_CHECK_HEADER));

        auth.signOut();
        Applier signedOut = new Applier();
        new AuthHeaders(new AuthTokenProvider(h -> h.handle(() -> auth)), appCheck)
                .applyRequestMetadata(null, MoreExecutors.directExecutor(), signedOut);
        assertFalse(signedOut.applied.containsKey(AuthHeaders.AUTHORIZATION_HEADER));
        assertEquals("ac-2", signedOut.applied.get(AuthHeaders.APP_CHECK_HEADER));

        InteropAppCheckTokenProvider broken = new TokenProvidersTest.CountingAppCheck() {
            @Override
            public Task<AppCheckTokenResult> getToken(boolean forceRefresh) {
                return Tasks.forException(new FirebaseException("attestation failed"));
            }
        };
        Applier failed = new Applier();
        new AuthHeaders(new AuthTokenProvider(h -> h.handle(() -> auth)), new AppCheckTokenProvider(h -> h.handle(() -> broken)))
                .applyRequestMetadata(null, MoreExecutors.directExecutor(), failed);
        assertEquals(Status.Code.UNAUTHENTICATED, failed.failed.getCode());
        assertNull(failed.applied);
    }

    @Test
    public void firebaseHeadersCarryHeartBeatAndUserAgent() {
        DefaultHeartBeatController heartBeats = new DefaultHeartBeatController();
        UserAgentPublisher userAgent = () -> "fire-fst/24.0.0 fire-android/34";
        FirebaseHeaders headers = new FirebaseHeaders(() -> userAgent, () -> heartBeats, null);

        heartBeats.registerHeartBeat();
        Metadata first = new Metadata();
        headers.updateMetadata(first);
        assertEquals("2", first.get(FirebaseHeaders.LOG_TYPE_HEADER));
        assertEquals("fire-fst/24.0.0 fire-android/34", first.get(FirebaseHeaders.CLIENT_HEADER));
        assertFalse(first.containsKey(FirebaseHeaders.GMP_APP_ID_HEADER));

        Metadata second = new Metadata();
        headers.updateMetadata(second);
        assertFalse(second.containsKey(FirebaseHeaders.LOG_TYPE_HEADER));

        Metadata none = new Metadata();
        new FirebaseHeaders(() -> null, () -> heartBeats, null).updateMetadata(none);
        assertEquals(0, none.keys().size());
    }
}
