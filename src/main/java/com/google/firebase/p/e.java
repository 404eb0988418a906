/*
 * Returns the Kotlin runtime's version string, or null when Kotlin classes are absent.
 */
package com.google.firebase.p;

public final class e {
    public static String a() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError unused) {
            return null;
        }
    }
}
