package com.google.firebase.p;

final class b implements com.google.firebase.components.h_2 {
    private static final b a = new b();

    private b() {
    }

    public static com.google.firebase.components.h_2 b() {
        return a;
    }

    /**
     * Hands the container to c, which pulls the f set and the d.a() registry.
     */
    @Override // com.google.firebase.components.h_2
    public Object a(com.google.firebase.components.e container) {
        return c.access$100(container);
    }
}
