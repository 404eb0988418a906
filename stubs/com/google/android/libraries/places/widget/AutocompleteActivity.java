package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Places SDK's search screen (Google's place servers can't be reached here): the
 * user types a place, the device's Geocoder looks it up, and the chosen Address is the result.
 */
public class AutocompleteActivity extends Activity {
    public static final String EXTRA_ADDRESS = "address";
    private final List<Address> found = new ArrayList<>();
    private Geocoder geocoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        geocoder = new Geocoder(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText query = new EditText(this);
        query.setHint("Search a place");
        Button search = new Button(this);
        search.setText("Search");
        final ListView results = new ListView(this);
        final ArrayAdapter<String> lines = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        results.setAdapter(lines);
        root.addView(query);
        root.addView(search);
        root.addView(results);
        setContentView(root);

        // Searches only when the button is tapped and takes at most five Geocoder matches, whereas
        // the real screen suggests places from Google's servers while the user types.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = query.getText().toString();
                // On API 33 and up, the answer arrives through the Geocoder's callback and is
                // moved to the UI thread; below that, the lookup blocks the UI thread while it
                // runs.
                if (Build.VERSION.SDK_INT >= 33) {
                    geocoder.getFromLocationName(text, 5, new Geocoder.GeocodeListener() {
                        @Override
                        public void onGeocode(final List<Address> addresses) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    show(addresses, lines);
                                }
                            });
                        }
                    });
                } else {
                    try {
                        show(geocoder.getFromLocationName(text, 5), lines);
                    } catch (IOException e) {
                        show(null, lines);
                    }
                }
            }
        });
        results.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_ADDRESS, found.get(position)));
                finish();
            }
        });
    }

    private void show(List<Address> addresses, ArrayAdapter<String> lines) {
        found.clear();
        lines.clear();
        if (addresses != null) {
            found.addAll(addresses);
        }
        for (Address address : found) {
            lines.add(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName());
        }
        if (found.isEmpty()) {
            Toast.makeText(this, "No place found", Toast.LENGTH_SHORT).show();
        }
    }
}
