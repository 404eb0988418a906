package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;
import android.location.Address;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

/**
 * Stand-in for the Places SDK's autocomplete: the intent opens the stand-in search screen
 * (AutocompleteActivity), whose result carries the chosen android.location.Address.
 */
public class Autocomplete {
    public static Place getPlaceFromIntent(Intent intent) {
        Address address = intent.getParcelableExtra(AutocompleteActivity.EXTRA_ADDRESS);
        String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
        // The name falls back to the first address line, whereas the real SDK unparcels a ready
        // Place from the intent.
        String name = address.getFeatureName() != null ? address.getFeatureName() : line;
        return new Place(name, line, new LatLng(address.getLatitude(), address.getLongitude()));
    }

    public static class IntentBuilder {
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class);
        }
    }
}
