/*
 * Shows a satellite map with live traffic and the device's own location, centred on the last known
 * fix at zoom 15. onCreate sets up the toolbar and banner, requests the last location, and then
 * asks the map fragment for the map. onMapReady turns on the my-location layer, the satellite map
 * type and traffic. A marker and camera move go through a second getMapAsync, so they apply
 * whether the map or the fix arrives first.
 */
package com.obrotra.gps.navigation.tools.speedometer.megaactivities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obrotra.gps.navigation.tools.speedometer.R;

import com.google.android.gms.tasks.OnSuccessListener;

public class TrafficMapActivity extends AppCompatActivity implements OnMapReadyCallback {
    private AdView adView;
    private GoogleMap googleMap;
    /**
     * The zoom used when centring the camera on the fix.
     */
    private float zoomLevel = 15.0f;
    /**
     * Set only when getLastLocation delivers a non-null fix.
     */
    private LatLng myLocation;

    @Override
    public void onMapReady(GoogleMap readyMap) {
        // Stored before the permission check, so the field is set even when the layers below are
        // skipped.
        googleMap = readyMap;

        // Returns early unless at least one of the two location permissions is granted,
        // skipping the three map calls below.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        googleMap.setTrafficEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_map);
        // Keeps the screen from sleeping while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adView = findViewById(R.id.adtraffic);
        Toolbar toolbar = findViewById(R.id.traffic);
        toolbar.setTitle(getString(R.string.Traffic));
        toolbar.setNavigationIcon(R.drawable.backarrow);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });


        /*ads*/
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner becomes visible only once the listener reports a loaded ad.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(this);
        // Without either location permission onCreate returns here. Neither the location lookup
        // nor the getMapAsync(this) call at the end runs, so onMapReady is never invoked.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // getLastLocation can deliver null when the device has no recent fix; in that case no
        // marker is placed and the camera stays where it is.
        locationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    myLocation=new LatLng(location.getLatitude(), location.getLongitude());
                    final MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(myLocation);
                    markerOptions.title("My Location");
                    // Centres on the fix at zoomLevel, 15, a street-level view.
                    final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(myLocation, zoomLevel);
                    // The fix may come before the map is ready, so the marker waits for the map.
                    ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap readyMap) {
                            // Runs on a separate ready callback, so the marker does not depend on
                            // the googleMap field having been set yet.
                            readyMap.addMarker(markerOptions);
                            readyMap.moveCamera(cameraUpdate);
                        }
                    });
                }
            }
        });

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    protected void onDestroy() {
        // Here the banner is destroyed after the activity's own teardown, the reverse of the order
        // used in MegaVoiceNavigationActivity.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /** Called after {@link #onCreate} or {@link #onPause} */
    @Override
    protected void onResume() {
        // Resumes the banner's refresh when the screen returns to the foreground.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
