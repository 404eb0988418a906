package com.google.firebase.m;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Heartbeat storage in the app's "FirebaseAppHeartBeat" preferences: the time of the last SDK
 * heartbeat per tag, and of the last global one.
 */
class g_2 {
    private static final long ONE_DAY_MILLIS = 86400000L;
    private static final String GLOBAL_KEY = "fire-global";
    private final SharedPreferences preferences;

    private g_2(Context context) {
        this.preferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    /**
     * Every instance reads and writes the same preferences, so they are the one storage.
     */
    static g_2 a(Context context) {
        return new g_2(context);
    }

    /**
     * Due when none was recorded under the key or the recorded one is at least a day older than
     * millis; a due heartbeat records millis.
     */
    private boolean isDue(String key, long millis) {
        synchronized (g_2.class) {
            if (this.preferences.contains(key) && millis - this.preferences.getLong(key, -1) < ONE_DAY_MILLIS) {
                return false;
            }
            this.preferences.edit().putLong(key, millis).apply();
            return true;
        }
    }

    boolean c(long millis) {
        return isDue(GLOBAL_KEY, millis);
    }

    boolean d(String tag, long millis) {
        return isDue(tag, millis);
    }
}
