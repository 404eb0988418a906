/*
 * Helpers that add f name/version pairs to the set that c collects. a uses a fixed version; b
 * derives the version from Context through an extractor and factory g_2.
 */
package com.google.firebase.p;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class h_2 {

    public interface a<T> {
        String a(T t);
    }

    public static Component<?> a(String name, String version) {
        return Component.intoSet(f.a(name, version), f.class);
    }

    public static Component<?> b(String name, a<Context> extractor) {
        Component.Builder builder = Component.intoSetBuilder(f.class);
        builder.add(Dependency.required(Context.class));
        builder.factory(g_2.b(name, extractor));
        return builder.build();
    }
}
