/*
 * Tests how binary header names are recognised by their suffix, which is matched on ASCII bytes.
 */
package app.channel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class HeaderUtilTest {
    @Test
    public void tellsBinaryHeaderNamesBySuffix() {
        assertTrue(HeaderUtil.endsWith("grpc-status-details-bin".getBytes(StandardCharsets.US_ASCII), HeaderUtil.binarySuffix));
        // The match is case-sensitive, so an upper-case "BIN" does not count.
        assertFalse(HeaderUtil.endsWith("key-BIN".getBytes(StandardCharsets.US_ASCII), HeaderUtil.binarySuffix));
        // The bare word "bin" on its own is not treated as the suffix.
        assertFalse(HeaderUtil.endsWith("bin".getBytes(StandardCharsets.US_ASCII), HeaderUtil.binarySuffix));
    }
}
