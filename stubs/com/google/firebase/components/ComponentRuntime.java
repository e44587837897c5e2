// Stand-in for com.google.firebase.components.ComponentRuntime (firebase-components): the container
// of an app's components, here a map from type to instance.
package com.google.firebase.components;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ComponentRuntime implements ComponentContainer {
    private final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();
    private volatile boolean eagerComponentsInitialized;

    public <T> void register(Class<T> anInterface, T instance) {
        instances.put(anInterface, instance);
    }

    @Override
    public <T> T get(Class<T> anInterface) {
        return anInterface.cast(instances.get(anInterface));
    }

    public void initializeEagerComponents(boolean isDefaultApp) {
        eagerComponentsInitialized = true;
    }

    public boolean areEagerComponentsInitialized() {
        return eagerComponentsInitialized;
    }
}
