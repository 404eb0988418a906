/*
 * Answers, for a tag, which of two checks on g_2 storage pass at the current time, and folds both
 * results into one f.a value. The Context constructor builds the storage Provider lazily and a
 * single-thread executor, then delegates to the constructor that takes them as arguments. b()
 * registers the class as the f component, created through factory b.
 */
package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d implements f {

    private static final ThreadFactory THREAD_FACTORY = c.a();
    private Provider<g_2> storage;

    private final Executor executor;

    d(Context context, Set<e> set) {
        // Core size 0, max 1, a 30-second keep-alive and an unbounded queue mean at most one
        // thread runs. Tasks wait their turn, and the idle thread ends after 30 seconds.
        this(new Lazy(com.google.firebase.m.a.a(context)), set, new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), THREAD_FACTORY));
    }

    d(Provider<g_2> storage, Set<e> set, Executor executor) {
        this.storage = storage;
        this.executor = executor;
    }

    public static Component<f> b() {
        Component.Builder builder = Component.builder(f.class);
        builder.add(Dependency.required(Context.class));
        builder.add(Dependency.setOf(e.class));
        builder.factory(b.b());
        return builder.build();
    }

    @Override // com.google.firebase.m.f
    public f.a a(String tag) {
        // One timestamp feeds both checks so they judge the same instant. For example, sdk true
        // and global false gives SDK, and both false gives NONE.
        long currentTimeMillis = System.currentTimeMillis();
        boolean sdk = this.storage.get().d(tag, currentTimeMillis);
        boolean global = this.storage.get().c(currentTimeMillis);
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
