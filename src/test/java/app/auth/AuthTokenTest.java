/*
 * Checks that AuthToken equality, hashing and toString all depend on the token string alone. Two
 * null tokens count as equal, and a token never equals the bare string it holds.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AuthTokenTest {
    /**
     * Sets the public field directly, so tests can also build a token whose value is null.
     */
    private static AuthToken token(String value) {
        AuthToken token = new AuthToken();
        token.token = value;
        return token;
    }

    @Test
    public void tokensCompareByTheirString() {
        assertEquals(token("abc"), token("abc"));
        assertEquals(token("abc").hashCode(), token("abc").hashCode());
        assertEquals(token(null), token(null));
        assertNotEquals(token("abc"), token("abd"));
        // Equality also compares the type, so a plain String with the same text is not equal.
        assertNotEquals(token("abc"), "abc");
        assertTrue(token("abc").toString().contains("token=abc"));
    }
}
