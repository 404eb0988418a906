/*
 * Stateless singleton factory registered by c.b(). Each create passes the container to
 * c.fromContainer, which builds c from the injected f set.
 */
package com.google.firebase.p;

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
        return c.fromContainer(container);
    }
}
