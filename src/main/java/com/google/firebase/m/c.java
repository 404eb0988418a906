/*
 * Singleton thread factory for d's executor; every thread it creates gets the same fixed name,
 * heartbeat-information-executor.
 */
package com.google.firebase.m;

import java.util.concurrent.ThreadFactory;

final class c implements ThreadFactory {
    private static final c INSTANCE = new c();

    private c() {
    }

    public static ThreadFactory a() {
        return INSTANCE;
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
