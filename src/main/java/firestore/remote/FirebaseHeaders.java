package firestore.remote;

import java.util.BitSet;

import com.google.firebase.FirebaseOptions;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import io.grpc.Metadata;

/**
 * The header keys are static, created once when the class loads and shared by every instance.
 */
public final class FirebaseHeaders
{
    public static final Metadata.Key<String> LOG_TYPE_HEADER;
    public static final Metadata.Key<String> CLIENT_HEADER;
    public static final Metadata.Key<String> GMP_APP_ID_HEADER;
    public final Provider userAgentProvider;
    public final Provider heartbeatProvider;
    public final FirebaseOptions appCheckProvider;

    /**
     * All three keys use the ASCII marshaller, so their values must be ASCII text.
     */
    static
    {
        Metadata.AsciiMarshaller<String> ascii = Metadata.ASCII_STRING_MARSHALLER;
        LOG_TYPE_HEADER = Metadata.Key.of("x-firebase-client-log-type", ascii);
        CLIENT_HEADER = Metadata.Key.of("x-firebase-client", ascii);
        GMP_APP_ID_HEADER = Metadata.Key.of("x-firebase-gmpid", ascii);
    }

    public FirebaseHeaders(Provider userAgent, Provider heartbeat, FirebaseOptions options)
    {
        this.userAgentProvider = userAgent;
        this.heartbeatProvider = heartbeat;
        this.appCheckProvider = options;
    }

    /**
     * Adds the heart-beat code (when there is one), the user agent and the app's GMP id. Nothing is
     * added while either provider has no instance.
     */
    public final void updateMetadata(Metadata metadata)
    {
        if (heartbeatProvider.get() == null || userAgentProvider.get() == null) {
            return;
        }
        int heartBeatCode = ((HeartBeatInfo) heartbeatProvider.get()).getHeartBeatCode("fire-fst").getCode();
        if (heartBeatCode != 0) {
            metadata.put(LOG_TYPE_HEADER, Integer.toString(heartBeatCode));
        }
        metadata.put(CLIENT_HEADER, ((UserAgentPublisher) userAgentProvider.get()).getUserAgent());
        if (appCheckProvider != null) {
            String gmpAppId = appCheckProvider.getApplicationId();
            if (gmpAppId != null && gmpAppId.length() != 0) {
                metadata.put(GMP_APP_ID_HEADER, gmpAppId);
            }
        }
    }
}
