/*
 * Checks UserId's value rules: equality and hash follow the uid, a null uid equals UserId.EMPTY
 * and hashes to 0, EMPTY differs from a real user in both directions, and toString reads
 * User(uid:…).
 */
package tokens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class UserIdTest {
    @Test
    public void usersCompareByUidAndNoUidIsTheEmptyUser() {
        assertEquals(UserId.EMPTY, new UserId(null));
        assertEquals(0, new UserId(null).hashCode());
        assertEquals(new UserId("u1"), new UserId("u1"));
        assertEquals(new UserId("u1").hashCode(), new UserId("u1").hashCode());
        assertNotEquals(new UserId("u1"), new UserId("u2"));
        assertNotEquals(UserId.EMPTY, new UserId("u1"));
        assertNotEquals(new UserId("u1"), UserId.EMPTY);
        assertEquals("User(uid:u1)", new UserId("u1").toString());
    }
}
