// Stand-in for com.google.firebase.components.Component (firebase-components): a factory and what it
// depends on. The fields are public here because the app's ComponentProvider reads them.
package com.google.firebase.components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Component<T> {
    public final Set<Dependency> dependencies;
    public final ComponentFactory<T> factory;
    public final Set<Class<?>> publishedEvents;

    private Component(Set<Dependency> dependencies, ComponentFactory<T> factory, Set<Class<?>> publishedEvents) {
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.factory = factory;
        this.publishedEvents = Collections.unmodifiableSet(publishedEvents);
    }

    public static <T> Component<T> of(ComponentFactory<T> factory, Set<Dependency> dependencies, Set<Class<?>> publishedEvents) {
        return new Component<>(new HashSet<>(dependencies), factory, new HashSet<>(publishedEvents));
    }
}
