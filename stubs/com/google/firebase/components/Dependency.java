// Stand-in for com.google.firebase.components.Dependency (firebase-components): what a component
// needs. type: 0 optional, 1 required, 2 set; injection: 0 direct, 1 provider, 2 deferred. The
// fields are public here because the app's ComponentProvider reads them.
package com.google.firebase.components;

public final class Dependency {
    public final Qualified<?> qualified;
    public final int type;
    public final int injection;

    private Dependency(Qualified<?> qualified, int type, int injection) {
        this.qualified = qualified;
        this.type = type;
        this.injection = injection;
    }

    public static Dependency required(Class<?> anInterface) {
        return new Dependency(Qualified.unqualified(anInterface), 1, 0);
    }

    public static Dependency requiredProvider(Class<?> anInterface) {
        return new Dependency(Qualified.unqualified(anInterface), 1, 1);
    }

    public static Dependency deferred(Class<?> anInterface) {
        return new Dependency(Qualified.unqualified(anInterface), 0, 2);
    }

    public static Dependency setOf(Class<?> anInterface) {
        return new Dependency(Qualified.unqualified(anInterface), 2, 0);
    }
}
