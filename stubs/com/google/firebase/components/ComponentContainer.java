// Stand-in for com.google.firebase.components.ComponentContainer (firebase-components): where a
// component's factory gets its dependencies.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> anInterface);
}
