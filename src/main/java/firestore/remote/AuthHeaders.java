package firestore.remote;

import java.util.BitSet;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.internal.api.FirebaseNoSignedInUserException;

import io.grpc.CallCredentials;
import io.grpc.Metadata;
import io.grpc.Status;
import tokens.AppCheckTokenProvider;
import tokens.AuthTokenProvider;

/**
 * The header keys are static and shared; each instance holds only the two token providers.
 */
public final class AuthHeaders extends CallCredentials
{
    public static final Metadata.Key<String> AUTHORIZATION_HEADER;
    public static final Metadata.Key<String> APP_CHECK_HEADER;
    public final AuthTokenProvider credentialsProvider;
    public final AppCheckTokenProvider appCheckTokenProvider;

    static
    {
        // Both keys use the ASCII marshaller, so token values must be ASCII text.
        Metadata.AsciiMarshaller<String> ascii = Metadata.ASCII_STRING_MARSHALLER;
        AUTHORIZATION_HEADER = Metadata.Key.of("Authorization", ascii);
        APP_CHECK_HEADER = Metadata.Key.of("x-firebase-appcheck", ascii);
    }

    public AuthHeaders(AuthTokenProvider credentialsProvider, AppCheckTokenProvider appCheckTokenProvider)
    {
        this.credentialsProvider = credentialsProvider;
        this.appCheckTokenProvider = appCheckTokenProvider;
    }

    /**
     * Asks both providers for a token, then applies "Bearer " + the auth token and the App Check
     * token as headers. A provider that is not available, or nobody signed in, adds no header; any
     * other failure fails the request as UNAUTHENTICATED.
     */
    @Override
    public final void applyRequestMetadata(RequestInfo requestInfo, Executor executor, MetadataApplier metadataApplier)
    {
        Task<String> authTask = credentialsProvider.getToken();
        Task<String> appCheckTask = appCheckTokenProvider.getToken();
        Tasks.whenAll(authTask, appCheckTask).addOnCompleteListener(executor, unused -> {
            Metadata metadata = new Metadata();
            if (authTask.isSuccessful()) {
                String token = authTask.getResult();
                if (token != null) {
                    metadata.put(AUTHORIZATION_HEADER, "Bearer " + token);
                }
            } else if (!(authTask.getException() instanceof FirebaseApiNotAvailableException)
                    && !(authTask.getException() instanceof FirebaseNoSignedInUserException)) {
                metadataApplier.fail(Status.UNAUTHENTICATED.withCause(authTask.getException()));
                return;
            }
            if (appCheckTask.isSuccessful()) {
                String token = appCheckTask.getResult();
                if (token != null && !token.isEmpty()) {
                    metadata.put(APP_CHECK_HEADER, token);
                }
            } else if (!(appCheckTask.getException() instanceof FirebaseApiNotAvailableException)) {
                metadataApplier.fail(Status.UNAUTHENTICATED.withCause(appCheckTask.getException()));
                return;
            }
            metadataApplier.apply(metadata);
        });
    }
}
