package com.google.firebase.p;

import android.content.Context;

final class g_2 implements com.google.firebase.components.ComponentFactory {
    private final String a;
    private final h_2.a b;

    private g_2(String name, h_2.a extractor) {
        this.a = name;
        this.b = extractor;
    }

    public static com.google.firebase.components.ComponentFactory b(String name, h_2.a extractor) {
        return new g_2(name, extractor);
    }

    /**
     * The version is computed only when the component is created: the extractor receives the
     * container's Context and is paired with the fixed name.
     */
    @Override // com.google.firebase.components.ComponentFactory
    public Object create(com.google.firebase.components.ComponentContainer container) {
        return f.a(this.a, this.b.a((Context) container.get(Context.class)));
    }
}
