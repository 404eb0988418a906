/*
 * Immutable library-name and version pair implementing f that rejects null for either part at
 * construction. Equality goes through f's two accessors, so it matches any f holding equal values.
 */
package com.google.firebase.p;

/**
 * The value behind f.a: a library name and its version, both required.
 */
final class a extends f {
    private final String libraryName;
    private final String version;

    a(String name, String version) {
        if (name == null) {
            throw new NullPointerException("Null libraryName");
        }
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.libraryName = name;
        this.version = version;
    }

    @Override
    public String b() {
        return this.libraryName;
    }

    @Override
    public String c() {
        return this.version;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof f)) {
            return false;
        }
        f other = (f) o;
        return this.libraryName.equals(other.b()) && this.version.equals(other.c());
    }

    @Override
    public int hashCode() {
        // The multiply binds before the xor, giving (name hash × 1000003) xor version hash. These
        // are the same two fields equals compares, so equal values hash equally.
        return this.libraryName.hashCode() * 1000003 ^ this.version.hashCode();
    }
}
