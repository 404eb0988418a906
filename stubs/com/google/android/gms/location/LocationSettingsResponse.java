package com.google.android.gms.location;

/** Stand-in for Google Play services' location settings answer. */
public class LocationSettingsResponse {
}
