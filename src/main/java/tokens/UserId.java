/*
 * Immutable value wrapping a uid that may be null, with EMPTY holding null. Equality and hash
 * depend on uid alone and handle null: two null uids are equal and a null uid hashes to 0, so
 * equal values hash alike.
 */
package tokens;

import common.DataClassSupport;

public final class UserId {
    public static final UserId EMPTY = new UserId(null);
    public final String uid;


    public UserId(String uid) {
        this.uid = uid;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserId that = (UserId) o;
        String str = this.uid;
        if (str != null) {
            return str.equals(that.uid);
        }
        if (that.uid == null) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        String str = this.uid;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public String toString() {
        return DataClassSupport.finishWithString(new StringBuilder("User(uid:"), this.uid, ")");
    }
}
