/*
 * Non-null name (b) and version (c) pair; a(name, version) wraps given values.
 */
package com.google.firebase.p;

import javax.annotation.Nonnull;

abstract class f {
    static f a(String name, String version) {
        return new a(name, version);
    }

    @Nonnull
    public abstract String b();

    @Nonnull
    public abstract String c();
}
