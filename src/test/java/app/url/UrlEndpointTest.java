/*
 * Checks that an endpoint built from scheme, host and port fills in the scheme's default port,
 * compares and prints by its url, and decodes single hex digits. Also checks that the request
 * holders keep the values passed to them.
 */
package app.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import app.network.DownloadRequest;
import app.network.VersionedUrl;

import java.net.URL;

import org.junit.Test;

import shared.UrlParts;

public class UrlEndpointTest {
    @Test
    public void endpointTakesDefaultPortsAndComparesByUrl() {
        UrlEndpoint https = new UrlEndpoint(new UrlParts("https", "example.org", -1));
        // A port of -1 means none was given: https gets 443, http gets 80, and an explicit 8080 is
        // kept.
        assertEquals(443, https.port);
        assertEquals(80, new UrlEndpoint(new UrlParts("http", "example.org", -1)).port);
        assertEquals(8080, new UrlEndpoint(new UrlParts("http", "example.org", 8080)).port);
        assertEquals(https, new UrlEndpoint(new UrlParts("https", "example.org", -1)));
        assertEquals(https.hashCode(), new UrlEndpoint(new UrlParts("https", "example.org", -1)).hashCode());
        // Only the host differs here, and that alone breaks equality.
        assertNotEquals(https, new UrlEndpoint(new UrlParts("https", "example.com", -1)));
        // The default port is left out of the printed form.
        assertEquals("https://example.org", https.toString());
        // Hex digits are read in either case: b is 11 and F is 15, while a non-hex letter gives
        // -1.
        assertEquals(11, UrlEndpoint.hexValue('b'));
        assertEquals(15, UrlEndpoint.hexValue('F'));
        assertEquals(-1, UrlEndpoint.hexValue('g'));
    }

    @Test
    public void requestsKeepWhatTheyCarry() throws Exception {
        URL url = new URL("https://example.org/file");
        VersionedUrl versioned = new VersionedUrl(3, url, 42L);
        // A null second argument is accepted; only url and key are checked.
        DownloadRequest request = new DownloadRequest(url, null, "key");
        assertEquals(3, versioned.version);
        assertSame(url, versioned.url);
        assertEquals(42L, versioned.timestamp);
        assertSame(url, request.url);
        assertEquals("key", request.key);
    }
}
