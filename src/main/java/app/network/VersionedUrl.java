/*
 * Pairs a URL with an int version and a long timestamp in final fields.
 */
package app.network;

import java.net.URL;

public final class VersionedUrl {
    public final int version;
    public final URL url;
    public final long timestamp;

    public VersionedUrl(int version, URL url, long timestamp) {
        this.version = version;
        this.url = url;
        this.timestamp = timestamp;
    }
}
