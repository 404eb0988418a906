package com.obrotra.gps.navigation.tools.speedometer.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class DistancePrefs {

    private static String PREF_NAME = "Speedo";
    private static SharedPreferences sharedPreferences;

    public static float getDistance(Context context) {
        // Mode 0 is MODE_PRIVATE. The distance defaults to 0 until one has been stored.
        sharedPreferences = context.getSharedPreferences(PREF_NAME, 0);
        return sharedPreferences.getFloat("distance", 0);
    }

    public static void setDistance(Context context, float distance) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, 0);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        editor.putFloat("distance", distance);
        editor.apply();
    }

}
