package com.google.firebase.p;

final class b implements com.google.firebase.components.ComponentFactory {
    private static final b a = new b();

    private b() {
    }

    public static com.google.firebase.components.ComponentFactory b() {
        return a;
    }

    /**
     * Hands the container to c, which pulls the f set and the d.a() registry.
     */
    @Override // com.google.firebase.components.ComponentFactory
    public Object create(com.google.firebase.components.ComponentContainer container) {
        return c.access$100(container);
    }
}
