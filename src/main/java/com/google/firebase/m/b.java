package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.h_2;

/**
 * Stateless and shared as one instance; builds d from the container's Context and every registered
 * e.
 */
final class b implements h_2 {
    private static final b a = new b();

    private b() {
    }

    public static h_2 b() {
        return a;
    }

    @Override // com.google.firebase.components.h_2
    public Object a(com.google.firebase.components.e container) {
        return new d((Context) container.a(Context.class), container.b(e.class));
    }
}
