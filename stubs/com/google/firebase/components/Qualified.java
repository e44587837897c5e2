// Stand-in for com.google.firebase.components.Qualified (firebase-components): a type, optionally with a
// qualifier annotation; here only unqualified types.
package com.google.firebase.components;

public final class Qualified<T> {
    private final Class<T> type;

    private Qualified(Class<T> type) {
        this.type = type;
    }

    public static <T> Qualified<T> unqualified(Class<T> type) {
        return new Qualified<>(type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Qualified && type.equals(((Qualified<?>) o).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
