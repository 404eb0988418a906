/*
 * Stores and reads one float under the key distance in the private Speedo preferences, reopening
 * them on each call into a shared static field.
 */
package com.obrotra.gps.navigation.tools.speedometer.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class DistancePrefs {

    private static String PREF_NAME = "Speedo";
    private static SharedPreferences sharedPreferences;

    public static float getDistance(Context context) {
        // The distance defaults to 0 until one has been stored.
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat("distance", 0);
    }

    public static void setDistance(Context context, float distance) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("distance", distance);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getDistance already sees the new value.
        editor.apply();
    }

}
