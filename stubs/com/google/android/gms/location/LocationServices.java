package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

/** Stand-in for Google Play services' location entry point; see its clients. */
public class LocationServices {
    public static final Api API = new Api();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
