/*
 * Groups a URL, its request source and a string key into final fields that the constructor sets
 * once, with no checks.
 */
package app.network;

import app.request.RequestSource;

import java.net.URL;

public final class DownloadRequest {
    public final URL url;

    public final RequestSource source;

    public final String key;

    public DownloadRequest(URL url, RequestSource source, String key) {
        this.url = url;
        this.source = source;
        this.key = key;
    }
}
