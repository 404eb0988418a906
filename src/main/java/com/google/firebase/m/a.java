package com.google.firebase.m;

import android.content.Context;

/**
 * Lazy provider: each get() call passes the held context to g_2.a.
 */
final class a implements com.google.firebase.inject.Provider {
    private final Context a;

    private a(Context context) {
        this.a = context;
    }

    public static com.google.firebase.inject.Provider a(Context context) {
        return new a(context);
    }

    @Override // com.google.firebase.inject.Provider
    public Object get() {
        return g_2.a(this.a);
    }
}
