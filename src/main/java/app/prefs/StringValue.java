/*
 * Wraps one string. Equality and hashing go by the wrapped string, and toString returns it
 * unchanged.
 */
package app.prefs;

import kotlin.jvm.internal.Intrinsics;

public final class StringValue {
    public final String value;

    public StringValue(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof app.prefs.StringValue))
            return false;
        String str = ((StringValue) obj).value;
        return Intrinsics.areEqual(this.value, str);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
