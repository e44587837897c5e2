/*
 * Holds one mutable token string with value semantics: instances are equal, and hash alike,
 * exactly when their token strings match.
 */
package app.auth;

import com.google.android.gms.common.internal.Objects;

public final class AuthToken {

    public String token;

    @Override
    public final boolean equals(Object object) {
        // A null argument fails instanceof, so equals returns false for null.
        if (!(object instanceof AuthToken)) return false;
        AuthToken authToken = (AuthToken) object;
        return Objects.equal(this.token, authToken.token);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(token);
    }

    @Override
    public final String toString() {
        return Objects.toStringHelper(this).add("token", token).toString();
    }
}
