/*
 * Provider that calls g_2.a with its captured Context on each get; d wraps it in a Lazy, which
 * defers that call until it is first needed.
 */
package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.inject.Provider;

final class a implements Provider {
    private final Context context;

    private a(Context context) {
        this.context = context;
    }

    public static Provider a(Context context) {
        return new a(context);
    }

    @Override // com.google.firebase.inject.Provider
    public Object get() {
        return g_2.a(this.context);
    }
}
