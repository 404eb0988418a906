package com.google.firebase.p;

/**
 * The value behind f.a: a library name and its version, both required.
 */
final class a extends f {
    private final String a;
    private final String b;

    a(String name, String version) {
        if (name == null) {
            throw new NullPointerException("Null libraryName");
        }
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.a = name;
        this.b = version;
    }

    @Override
    public String b() {
        return this.a;
    }

    @Override
    public String c() {
        return this.b;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof f)) {
            return false;
        }
        f other = (f) o;
        return this.a.equals(other.b()) && this.b.equals(other.c());
    }

    @Override
    public int hashCode() {
        return this.a.hashCode() * 1000003 ^ this.b.hashCode();
    }
}
