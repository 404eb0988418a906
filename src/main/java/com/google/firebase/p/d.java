package com.google.firebase.p;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The global library-version registry, one for the process.
 */
public class d {
    private static final d a = new d();
    private final Set<f> b = new HashSet<>();

    d() {
    }

    public static d a() {
        return a;
    }

    /**
     * A copy of the versions registered so far.
     */
    Set<f> b() {
        synchronized (this.b) {
            return Collections.unmodifiableSet(new HashSet<>(this.b));
        }
    }

    public void c(String name, String version) {
        synchronized (this.b) {
            this.b.add(f.a(name, version));
        }
    }
}
