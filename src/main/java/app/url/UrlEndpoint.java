/*
 * Wraps parsed URL parts as a value object. Host and port are copied, and a missing port of -1
 * becomes 80 for http or 443 for https. Equality, hashing and the string form all use the full URL
 * text.
 */
package app.url;

import shared.UrlParts;

public final class UrlEndpoint {
    public final String host;
    public final int port;
    public final String url;

    public UrlEndpoint(UrlParts parts) {
        String scheme = parts.scheme;
        this.host = parts.host;
        int port = parts.port;
        // Fall back to the scheme's default port when none was given.
        if (port == -1) {
            // The match is case-sensitive, so a scheme such as HTTP keeps port -1.
            if (scheme.equals("http")) {
                port = 80;
            } else if (scheme.equals("https")) {
                port = 443;
            } else {
                port = -1;
            }
        }
        this.port = port;
        this.url = parts.toString();
    }

    /**
     * Maps one hex digit to 0 to 15. For example, 'c' (99) minus 87 gives 12 and 'C' (67) minus 55
     * gives 12. Any other character gives -1.
     */
    public static int hexValue(char ch) {
        if (ch >= '0' && ch <= '9') {
            return ch - '0';
        }
        if (ch >= 'a' && ch <= 'f') {
            return ch - 87;
        }
        if (ch >= 'A' && ch <= 'F') {
            return ch - 55;
        }
        return -1;
    }

    @Override
    public final boolean equals(Object other) {
        // Only the URL strings are compared. Host and port are never checked.
        return other instanceof UrlEndpoint && ((UrlEndpoint)other).url.equals(this.url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return this.url;
    }
}
