/*
 * Builds a user-agent string from name/version pairs. The pairs injected as the f set are
 * formatted once at construction. The pairs from registry.b() are formatted again on every a()
 * call and appended after a space. b() registers the class as the i_2 component.
 */
package com.google.firebase.p;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class c implements i_2 {
    private final d registry;
    private final String injectedUserAgent;

    c(Set<f> set, d registry) {
        this.injectedUserAgent = toUserAgent(set);
        this.registry = registry;
    }

    public static Component<i_2> b() {
        Component.Builder builder = Component.builder(i_2.class);
        builder.add(Dependency.setOf(f.class));
        builder.factory(b.b());
        return builder.build();
    }

    static i_2 fromContainer(ComponentContainer container) {
        return new c(container.setOf(f.class), d.a());
    }

    /**
     * Writes each pair as name/version and separates pairs with one space, in the set's iteration
     * order. For example, pairs (x,1) and (y,2) give x/1 y/2, and an empty set gives an empty
     * string.
     */
    private static String toUserAgent(Set<f> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<f> it = set.iterator();
        while (it.hasNext()) {
            f next = it.next();
            sb.append(next.b());
            sb.append('/');
            sb.append(next.c());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override // com.google.firebase.p.i_2
    public String a() {
        // An empty registry returns the injected string alone. With an empty injected set and a
        // non-empty registry, the result starts with a space.
        if (this.registry.b().isEmpty()) {
            return this.injectedUserAgent;
        }
        return this.injectedUserAgent + " " + toUserAgent(this.registry.b());
    }
}
