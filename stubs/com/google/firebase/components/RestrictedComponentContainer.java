// Stand-in for com.google.firebase.components.RestrictedComponentContainer (firebase-components): lets a
// component's factory get only the types it declared. The app's ComponentProvider fills the fields.
package com.google.firebase.components;

import java.util.Set;

public final class RestrictedComponentContainer implements ComponentContainer {
    public Set<Qualified<?>> allowedDirectInterfaces;
    public Set<Qualified<?>> allowedProviderInterfaces;
    public Set<Qualified<?>> allowedDeferredInterfaces;
    public Set<Qualified<?>> allowedSetDirectInterfaces;
    public Set<Qualified<?>> allowedSetProviderInterfaces;
    public ComponentContainer delegateContainer;

    @Override
    public <T> T get(Class<T> anInterface) {
        if (!allowedDirectInterfaces.contains(Qualified.unqualified(anInterface))) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", anInterface));
        }
        return delegateContainer.get(anInterface);
    }
}
