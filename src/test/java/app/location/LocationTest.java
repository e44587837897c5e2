/*
 * Checks that a location message built with latitude and longitude set through the static setters
 * serializes and parses back to an equal message.
 */
package app.location;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocationTest {
    @Test
    public void roundTripsThroughBytes() throws Exception {
        Location location = (Location) Location.newBuilder().build();
        Location.setLatitude(location, 13.7563);
        Location.setLongitude(location, -100.5018);
        byte[] bytes = location.toByteArray();
        // 18 bytes fits two double fields of one tag byte plus eight value bytes each: 2 × 9 = 18.
        assertEquals(18, bytes.length);

        Location parsed = (Location) Location.getDefaultInstance().getParserForType().parseFrom(bytes);
        assertEquals(13.7563, parsed.getLatitude(), 0.0);
        assertEquals(-100.5018, parsed.getLongitude(), 0.0);
        assertEquals(location, parsed);
    }
}
