package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d implements f {

    private static final ThreadFactory c_3 = c.a();
    private com.google.firebase.inject.Provider<g_2> a_4;

    private final Executor b_3;

    d(Context context, Set<e> set) {
        // The pool holds zero to one thread. The worker exits after 30 idle seconds, and queued
        // tasks wait in an unbounded queue.
        this(new Lazy(com.google.firebase.m.a.a(context)), set, new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), c_3));
    }

    d(com.google.firebase.inject.Provider<g_2> storage, Set<e> set, Executor executor) {
        this.a_4 = storage;
        this.b_3 = executor;
    }

    /**
     * Registers f with one required Context and any number of e, built through b.
     */
    public static com.google.firebase.components.Component<f> b() {
        com.google.firebase.components.Component.Builder builder = com.google.firebase.components.Component.builder(f.class);
        builder.add(Dependency.required(Context.class));
        builder.add(Dependency.setOf(e.class));
        builder.factory(b.b());
        return builder.build();
    }

    @Override // com.google.firebase.m.f
    public f.a a(String tag) {
        // One timestamp feeds both checks, so both judge the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        boolean sdk = this.a_4.get().d(tag, currentTimeMillis);
        boolean global = this.a_4.get().c(currentTimeMillis);
        // Both true gives COMBINED; otherwise GLOBAL wins over SDK; neither gives NONE.
        if (sdk && global) {
            return f.a.COMBINED;
        }
        if (global) {
            return f.a.GLOBAL;
        }
        if (sdk) {
            return f.a.SDK;
        }
        return f.a.NONE;
    }
}
