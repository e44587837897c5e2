/*
 * Holds the keys for the Authorization and x-firebase-appcheck request headers, both built with
 * the ASCII marshaller in a static initializer. Each instance also keeps the auth-token provider
 * and App Check token provider given to its constructor. It extends RequestCredentials and adds no
 * methods of its own.
 */
package firestore.remote;

import java.util.BitSet;

import rpc.AsciiMarshaller;
import rpc.HeaderChars;
import rpc.HeaderKey;
import rpc.HeaderMarshallers;
import rpc.RequestCredentials;
import tokens.AppCheckTokenProvider;
import tokens.AuthTokenProvider;

public final class AuthHeaders extends RequestCredentials
{
    public static final HeaderKey AUTHORIZATION_HEADER;
    public static final HeaderKey APP_CHECK_HEADER;
    public final AuthTokenProvider credentialsProvider;
    public final AppCheckTokenProvider appCheckTokenProvider;

    /**
     * Runs once when the class loads, so both header keys exist before any instance is made.
     */
    static
    {
        AsciiMarshaller ascii = HeaderMarshallers.ASCII_MARSHALLER;
        BitSet bitSet = HeaderChars.VALID_CHARS;
        AUTHORIZATION_HEADER = new HeaderKey("Authorization", ascii);
        APP_CHECK_HEADER = new HeaderKey("x-firebase-appcheck", ascii);
    }

    public AuthHeaders(AuthTokenProvider credentialsProvider, AppCheckTokenProvider appCheckTokenProvider)
    {
        this.credentialsProvider = credentialsProvider;
        this.appCheckTokenProvider = appCheckTokenProvider;
    }
}
