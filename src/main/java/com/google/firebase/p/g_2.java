/*
 * Factory that computes a version only when the container creates the component. It fetches the
 * Context, passes it to the stored extractor, and pairs the resulting string with the fixed name
 * through f.a.
 */
package com.google.firebase.p;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class g_2 implements ComponentFactory {
    private final String name;
    private final h_2.a extractor;

    private g_2(String name, h_2.a extractor) {
        this.name = name;
        this.extractor = extractor;
    }

    public static ComponentFactory b(String name, h_2.a extractor) {
        return new g_2(name, extractor);
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer container) {
        return f.a(this.name, this.extractor.a((Context) container.get(Context.class)));
    }
}
