package com.obrotra.gps.navigation.tools.speedometer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the app's default preferences, opened once at app start.
 */
public class PreferenceHelper {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
