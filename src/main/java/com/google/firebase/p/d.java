package com.google.firebase.p;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The global library-version registry, one for the process.
 */
public class d {
    private static final d INSTANCE = new d();
    private final Set<f> versions = new HashSet<>();

    d() {
    }

    public static d a() {
        return INSTANCE;
    }

    /**
     * A copy of the versions registered so far.
     */
    Set<f> b() {
        synchronized (this.versions) {
            return Collections.unmodifiableSet(new HashSet<>(this.versions));
        }
    }

    public void c(String name, String version) {
        synchronized (this.versions) {
            this.versions.add(f.a(name, version));
        }
    }
}
