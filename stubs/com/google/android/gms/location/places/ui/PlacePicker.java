package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;

/** Stand-in for the older Places place picker: it opens the same stand-in search screen. */
public class PlacePicker {
    public static Place getPlace(Context context, Intent intent) {
        return Autocomplete.getPlaceFromIntent(intent);
    }

    public static class IntentBuilder {
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            // Never throws the declared exceptions, which the real builder raises when Play
            // services is unavailable.
            return new Autocomplete.IntentBuilder(null, null).build(activity);
        }
    }
}
