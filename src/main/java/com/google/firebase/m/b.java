/*
 * Stateless singleton factory used by d.b(). Each create builds a d from the container's Context
 * and the set of all e components registered in the container.
 */
package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class b implements ComponentFactory {
    private static final b INSTANCE = new b();

    private b() {
    }

    public static ComponentFactory b() {
        return INSTANCE;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer container) {
        return new d((Context) container.get(Context.class), container.setOf(e.class));
    }
}
