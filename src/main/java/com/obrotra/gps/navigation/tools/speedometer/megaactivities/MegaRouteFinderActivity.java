/*
 * Lets the user choose a route's source and destination, then either opens directions in the maps
 * app or saves the pair through RouteDatabase. The source comes from the device's last known
 * location or from a Places autocomplete overlay launched with request code 1434. The destination
 * comes only from an overlay launched with 123, and onActivityResult routes each result by that
 * code. Both choices are held in sourcePoint and destinationPoint, which onClick checks before the
 * find-route and save actions. onCreate must bind every view and create the formatter and location
 * client before a click arrives, because the handlers use them without null checks.
 */
package com.obrotra.gps.navigation.tools.speedometer.megaactivities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.obrotra.gps.navigation.tools.speedometer.R;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MegaRouteFinderActivity extends AppCompatActivity implements View.OnClickListener {
    private AdView adView;
    private ImageView destinationImage;
    /**
     * Created in onCreate with pattern ".###", which allows at most three fractional digits and
     * needs no integer digit: 51.507351 shows as "51.507" and 0.25 as ".25". The separator follows
     * the default locale.
     */
    DecimalFormat decimalFormat;
    /**
     * Set to this in onCreate; Glide and the toasts in onClick use it as their context.
     */
    private Activity activity;
    private ImageView sourceImage;
    /**
     * Null until a destination is picked; onClick refuses to find or save a route while it is
     * null.
     */
    private LatLng destinationPoint;
    /**
     * Null until a source is chosen, either from lastLocation or from the source picker.
     */
    private LatLng sourcePoint;
    private TextView sourceMessage;
    private TextView sourceLatLngText;
    private TextView destinationMessage;
    private TextView destinationLatLngText;
    private TextView destinationAddress;
    private TextView destinationName;
    private TextView sourceAddress;
    private TextView sourceName;
    private FusedLocationProviderClient locationClient;
    RouteDatabase routeDatabase;

    /**
     * Filled asynchronously by fetchLastLocation and never refreshed afterwards. It stays null
     * without permission or without a cached fix, and then the current-location taps only change
     * visibility.
     */
    Location lastLocation;

    /**
     * Checks the device's location settings against a default LocationRequest. If they don't
     * satisfy it and the failure is resolvable, the system dialog is shown with request code 0.
     * onActivityResult matches neither branch for 0, so the user's answer isn't acted on here, and
     * other failures are dropped.
     */
    private static void checkLocationSettings(final Activity activity) {
        LocationRequest locationRequest = new LocationRequest();
        LocationSettingsRequest.Builder locationSettingsRequestBuilder = new LocationSettingsRequest.Builder();
        locationSettingsRequestBuilder.addLocationRequest(locationRequest);
        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(activity)
                .checkLocationSettings(locationSettingsRequestBuilder.build());
        result.addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // Location settings already satisfy the request
            }
        });
        result.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException exception = (ResolvableApiException) e;
                        exception.startResolutionForResult(activity, 0);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Resolution dialog could not be shown
                    }
                }
            }
        });
    }

    /**
     * Installs the layout's toolbar as the action bar, with a back arrow that finishes the
     * activity. Any exception, such as a layout without that toolbar, is swallowed so the screen
     * still opens.
     */
    private void setupToolbar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);



            toolbar.setNavigationIcon(R.drawable.backarrow);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                }
            });

        } catch (Exception ignored) {

        }
    }

    /**
     * Reverse-geocodes a single result and joins all its address lines, each followed by a
     * newline: lines "A" and "B" give "A\nB\n". It also writes that text into sourceMessage. An
     * empty result list or a geocoder error throws inside the try, and the method then returns the
     * empty string it started with.
     */
    private String getAddressFromLocation(double latitude, double longitude) {
        String addressText = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            Address address = addresses.get(0);
            StringBuilder builder = new StringBuilder("");
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                builder.append(address.getAddressLine(i));
                builder.append("\n");
            }
            addressText = builder.toString();

            sourceMessage.setText(addressText);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return addressText;
    }

    /**
     * Reads the fused provider's cached location once and never asks for permission itself; with
     * neither fine nor coarse permission it does nothing. The result arrives later on the main
     * thread, and a null location leaves lastLocation unchanged.
     */
    private void fetchLastLocation() {
        // In this case both permissions are not granted, so return

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            return;
        } else {
            locationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        lastLocation = location;
                    }
                }
            });
        }

    }

    /**
     * Confirms with a toast only when insertRoute returns true; a failed insert, or a database not
     * yet created, passes silently.
     */
    public void saveRoute(String sName, String sLat, String sLng, String dName, String dLat, String dLng) {

        if (routeDatabase != null) {
            boolean inserted = routeDatabase.insertRoute(sName, sLat, sLng, dName, dLat, dLng);
            if (inserted) {
                Toast.makeText(this, "Save Route", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 pairs with the destination picker launched in onClick. A cancelled or empty result
        // leaves the current destination unchanged.
        if (requestCode == 123 && resultCode == RESULT_OK && data != null) {
            // Destination picked from the places autocomplete
            try {
                // The views are revealed before the place is read. If the place has no
                // coordinates, destinationPoint becomes null and the format call throws; the outer
                // catch swallows that, so the views stay shown while the route actions still ask
                // for a destination.
                destinationMessage.setVisibility(View.GONE);
                destinationImage.setVisibility(View.VISIBLE);
                destinationLatLngText.setVisibility(View.VISIBLE);
                destinationAddress.setVisibility(View.VISIBLE);
                destinationName.setVisibility(View.VISIBLE);

                Place place = Autocomplete.getPlaceFromIntent(data);
                LatLng latLng = place.getLatLng();

                destinationPoint = place.getLatLng();

                destinationAddress.setText(place.getAddress());
                destinationName.setText(place.getName());

                // The display is rounded, so 48.8583701 shows as "Lat:48.858", while
                // destinationPoint keeps full precision for the route and the save.
                destinationLatLngText.setText("Lat:" + decimalFormat.format(latLng.latitude) + " Lng:" + decimalFormat.format(latLng.longitude));

                // Static map image centred on the place at zoom 15, 250 by 250 pixels, with a
                // marker on the same point; Glide loads it asynchronously into destinationImage.
                String url = "http://maps.google.com/maps/api/staticmap?center=" +
                        latLng.latitude + "," + latLng.longitude + "&zoom=15&size=250x250&sensor=false&markers=" +
                        latLng.latitude + "," + latLng.longitude;


                try {

                    Glide.with(activity).load(url)
                            .into(destinationImage);
                } catch (Exception e) {

                }

            } catch (Exception ex) {

            }

        } else if (requestCode == 1434) {
            // Source picked from the places autocomplete
            try {
                // Unlike the destination branch, the result check sits inside the try, so a
                // cancelled or empty source pick changes nothing.
                if (resultCode == RESULT_OK && data != null) {
                    sourceMessage.setVisibility(View.GONE);
                    sourceImage.setVisibility(View.VISIBLE);
                    sourceLatLngText.setVisibility(View.VISIBLE);
                    sourceAddress.setVisibility(View.VISIBLE);
                    sourceName.setVisibility(View.VISIBLE);

                    Place place = Autocomplete.getPlaceFromIntent(data);
                    // A place without coordinates leaves sourcePoint null here and makes the
                    // format call below throw into the outer catch.
                    sourcePoint = place.getLatLng();

                    LatLng latLng = place.getLatLng();
                    sourceAddress.setText(place.getAddress());
                    sourceName.setText(place.getName());

                    sourceLatLngText.setText("Lat:" + decimalFormat.format(latLng.latitude) + " Lng:" + decimalFormat.format(latLng.longitude));

                    String url = "http://maps.google.com/maps/api/staticmap?center=" +
                            latLng.latitude + "," + latLng.longitude + "&zoom=15&size=250x250&sensor=false&markers=" +
                            latLng.latitude + "," + latLng.longitude;

                    try {
                        Glide.with(activity).load(url)
                                .into(sourceImage);
                    } catch (Exception e) {

                    }
                }

            } catch (Exception ex) {

            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Three views share the current-location action. The source views are shown even when
            // lastLocation is null, and in that case no point or name is set.
            case R.id.curlocation:
            case R.id.currenLocaicon:
            case R.id.txtcurr:
                sourceImage.setVisibility(View.VISIBLE);
                sourceLatLngText.setVisibility(View.VISIBLE);
                sourceAddress.setVisibility(View.VISIBLE);

                if (lastLocation != null) {
                    // If geocoding fails, sourceName is cleared to "" while sourcePoint is still
                    // set from the location, so a save then stores an empty source name.
                    String cAddress = getAddressFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
                    sourceName.setText(cAddress);
                    sourcePoint = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                }

                break;

            case R.id.sLoc:
            case R.id.sourcelvu:
            case R.id.tv_Source:
                // Asks only for ID, NAME, LAT_LNG and ADDRESS. onActivityResult reads the name,
                // coordinates and address back, so dropping any of those would make it read null.
                List<Place.Field> fieldList = Arrays.asList(Place.Field.ID, Place.Field.NAME,
                        Place.Field.LAT_LNG, Place.Field.ADDRESS);
                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.OVERLAY, fieldList)
                        .build(this);
                startActivityForResult(intent, 1434);

                break;

            case R.id.desi_icon:
            case R.id.desination_layout:
            case R.id.tv_Destination:
                List<Place.Field> fieldList1 = Arrays.asList(Place.Field.ID, Place.Field.NAME,
                        Place.Field.LAT_LNG, Place.Field.ADDRESS);
                Intent intent1 = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.OVERLAY, fieldList1)
                        .build(this);
                startActivityForResult(intent1, 123);

                break;
            // Needs both points and checks the source first, so with neither chosen only the
            // source message appears.
            case R.id.btnFindRoute:
                if (sourcePoint == null) {
                    Toast.makeText(activity, "Please Select Source first!", Toast.LENGTH_SHORT).show();

                } else {
                    if (destinationPoint != null) {

                        String srcLat = String.valueOf(sourcePoint.latitude);
                        String srcLng = String.valueOf(sourcePoint.longitude);

                        String destLat = String.valueOf(destinationPoint.latitude);
                        String destLng = String.valueOf(destinationPoint.longitude);


                        // The coordinates go in unrounded via String.valueOf; for example 51.5074
                        // and -0.1278 give "saddr=51.5074,-0.1278".
                        Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?saddr=" + srcLat + "," + srcLng + "&daddr=" + destLat + "," + destLng);

                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // Bound to the maps app package. When that app is absent, resolveActivity
                        // returns null and the tap does nothing, with no browser fallback.
                        mapIntent.setPackage("com.google.android.apps.maps");

                        if (mapIntent.resolveActivity(getPackageManager()) != null) {
                            startActivity(mapIntent);
                        }
                    } else {
                        Toast.makeText(activity, "Please Select Destination first!", Toast.LENGTH_SHORT).show();

                    }


                }

                break;
            case R.id.saveroute:

                if (sourcePoint == null && destinationPoint == null) {
                    Toast.makeText(activity, "Please Select Source & Destination first!", Toast.LENGTH_SHORT).show();
                } else if (sourcePoint == null) {
                    Toast.makeText(activity, "Please Select Source first!", Toast.LENGTH_SHORT).show();

                } else {
                    if (destinationPoint != null) {

                        // The names are read from the TextViews: the place name from a picker or,
                        // for a current-location source, the geocoded address lines, which may be
                        // empty.
                        saveRoute(sourceName.getText().toString(), String.valueOf(sourcePoint.latitude),
                                String.valueOf(sourcePoint.longitude), destinationName.getText().toString(), String.valueOf(destinationPoint.latitude),
                                String.valueOf(destinationPoint.longitude));

                    } else {
                        Toast.makeText(activity, "Please Select Destination first!", Toast.LENGTH_SHORT).show();

                    }


                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_finder);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        setupToolbar();
        activity = this;

        // Runs asynchronously, and fetchLastLocation below doesn't wait for the user to resolve
        // the settings. The cached location can therefore still be missing on the first tap.
        checkLocationSettings(this);

        findViewById(R.id.curlocation).setOnClickListener(this);
        findViewById(R.id.currenLocaicon).setOnClickListener(this);
        findViewById(R.id.sLoc).setOnClickListener(this);
        findViewById(R.id.sourcelvu).setOnClickListener(this);
        findViewById(R.id.tv_Source).setOnClickListener(this);
        findViewById(R.id.desination_layout).setOnClickListener(this);
        findViewById(R.id.desi_icon).setOnClickListener(this);
        findViewById(R.id.tv_Destination).setOnClickListener(this);
        findViewById(R.id.btnFindRoute).setOnClickListener(this);
        findViewById(R.id.saveroute).setOnClickListener(this);
        routeDatabase = new RouteDatabase(this);

        locationClient = LocationServices.getFusedLocationProviderClient(this);

        decimalFormat = new DecimalFormat(".###");

        sourceMessage = findViewById(R.id.tv_SourceMessage);
        sourceLatLngText = findViewById(R.id.tv_SLatLng);
        sourceImage = findViewById(R.id.ivSource);

        destinationMessage = findViewById(R.id.tv_DestinationMessage);
        destinationLatLngText = findViewById(R.id.tv_DesLatLng);
        destinationAddress = findViewById(R.id.tv_DesAddress);
        destinationName = findViewById(R.id.tv_DesName);


        sourceAddress = findViewById(R.id.tv_SourceAddress);
        sourceName = findViewById(R.id.tv_SourceName);
        destinationImage = findViewById(R.id.ivDes);


        // Called last, once locationClient exists.
        fetchLastLocation();

    }

    @Override
    protected void onDestroy() {
        // The ad view is paused and destroyed before the superclass call and resumed after it,
        // mirroring the activity's lifecycle.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
