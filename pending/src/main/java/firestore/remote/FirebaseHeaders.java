/*
 * Holds three Firebase client header keys (log type, client, GMP app id), built once with the
 * ASCII marshaller in a static initializer. Each instance also stores a user-agent provider, a
 * heartbeat provider and the FirebaseOptions given to the constructor.
 */
package firestore.remote;

import java.util.BitSet;

import whale.firebase.util.FirebaseOptions;
import inject.Provider;
import rpc.AsciiMarshaller;
import rpc.HeaderChars;
import rpc.HeaderKey;
import rpc.HeaderMarshallers;

public final class FirebaseHeaders
{
    public static final HeaderKey LOG_TYPE_HEADER;
    public static final HeaderKey CLIENT_HEADER;
    public static final HeaderKey GMP_APP_ID_HEADER;
    public final Provider userAgentProvider;
    public final Provider heartbeatProvider;
    /**
     * Holds the FirebaseOptions passed as the constructor's third argument, not a provider.
     */
    public final FirebaseOptions appCheckProvider;

    static
    {
        AsciiMarshaller ascii = HeaderMarshallers.ASCII_MARSHALLER;
        BitSet bitSet = HeaderChars.VALID_CHARS;
        LOG_TYPE_HEADER = new HeaderKey("x-firebase-client-log-type", ascii);
        CLIENT_HEADER = new HeaderKey("x-firebase-client", ascii);
        GMP_APP_ID_HEADER = new HeaderKey("x-firebase-gmpid", ascii);
    }

    public FirebaseHeaders(Provider userAgent, Provider heartbeat, FirebaseOptions options)
    {
        this.userAgentProvider = userAgent;
        this.heartbeatProvider = heartbeat;
        this.appCheckProvider = options;
    }
}
