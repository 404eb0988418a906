package com.google.android.libraries.places.api;

import android.content.Context;

/** Stand-in for the Places SDK's entry point: the stand-in search needs no API key. */
public class Places {
    public static void initialize(Context context, String apiKey) {
    }
}
