/*
 * Speedometer screen. A start button toggles fused location updates, and each fix shows the speed
 * in the chosen unit, turns it red above the stored limit and adds the distance from the previous
 * fix to a persisted trip total. Tapping the unit text cycles km/h, mph and m/s and saves the
 * choice, and tapping the limit opens SpeedLimitDialog. The last location lives in
 * MegaAppController and the trip total in DistancePrefs, so both outlast this activity.
 */
package com.obrotra.gps.navigation.tools.speedometer.megaspeedometer.Activities;

import android.Manifest;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.obrotra.gps.navigation.tools.speedometer.MegaAppController;
import com.obrotra.gps.navigation.tools.speedometer.R;
import com.obrotra.gps.navigation.tools.speedometer.permission.PermissionChecker;
import com.obrotra.gps.navigation.tools.speedometer.settings.DistancePrefs;
import com.obrotra.gps.navigation.tools.speedometer.settings.SpeedLimitDialog;
import com.obrotra.gps.navigation.tools.speedometer.util.DistanceCalculator;
import com.obrotra.gps.navigation.tools.speedometer.util.SpeedCalculator;
import com.obrotra.gps.navigation.tools.speedometer.util.ThemeColors;

import java.util.Arrays;
import java.util.Locale;

/**
 * Speedometer: live speed in the chosen unit, trip distance and the speed limit. SpeedLimitDialog
 * updates the limit views through the static fields.
 */
public class MegaSpeedoMeterMainActivity extends AppCompatActivity implements LocationListener {
    /**
     * In SpeedCalculator's unit order.
     */
    private static final String[] UNITS = {"km/h", "mph", "m/s"};
    /**
     * Fine and coarse location. Updates start only when PermissionChecker finds both granted;
     * otherwise this same array is requested.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Static so other classes read the current unit. The two views are replaced each time onCreate
     * runs.
     */
    public static String speedUnit;
    public static TextView speedLimitUnitText;
    public static TextView speedLimitText;

    private SharedPreferences preferences;
    private FusedLocationProviderClient locationClient;
    private TextView speedText;
    private TextView unitText;
    private TextView distanceText;
    private AppCompatImageView startButton;
    private boolean running;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speedometer);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        speedText = findViewById(R.id.speed);
        unitText = findViewById(R.id.unit);
        distanceText = findViewById(R.id.distance);
        speedLimitText = findViewById(R.id.speedLimit);
        speedLimitUnitText = findViewById(R.id.speedLimitUnit);
        startButton = findViewById(R.id.start);

        // km/h until a unit is saved.
        speedUnit = preferences.getString("speedUnit", UNITS[0]);
        showUnit();
        // Shown as the float's text, so the default appears as 40.0.
        speedLimitText.setText(String.valueOf(speedLimit()));
        showDistance(DistancePrefs.getDistance(this));

        unitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances one step and wraps: mph (index 1) becomes m/s, and m/s (2) becomes
                // km/h. A saved unit not in UNITS has index -1, which (−1 + 1) % 3 turns into
                // km/h.
                speedUnit = UNITS[(unitIndex() + 1) % UNITS.length];
                preferences.edit().putString("speedUnit", speedUnit).apply();
                showUnit();
            }
        });
        speedLimitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SpeedLimitDialog().show(getSupportFragmentManager(), "speedLimit");
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleUpdates();
            }
        });
    }

    /**
     * The limit SpeedLimitDialog stores, 40 until one is set, as the dialog shows it.
     */
    private float speedLimit() {
        // Compared in onLocationChanged with the speed in the current unit, so switching units
        // does not convert the limit.
        return preferences.getFloat(getString(R.string.speedlimitvalue), 40);
    }

    private int unitIndex() {
        // -1 when speedUnit is not one of UNITS.
        return Arrays.asList(UNITS).indexOf(speedUnit);
    }

    private void showUnit() {
        unitText.setText(speedUnit);
        // The limit label shows the unit in capitals, e.g. KM/H.
        speedLimitUnitText.setText(speedUnit.toUpperCase());
    }

    private void showDistance(float meters) {
        // Rounded to whole metres with US formatting, so 1234.6 prints as Trip: 1235 m.
        distanceText.setText(String.format(Locale.US, "Trip: %.0f m", meters));
    }

    private void toggleUpdates() {
        // Stopping needs no permission. When starting without permission, the tap only triggers
        // the request and leaves running false, so updates begin on a later tap.
        if (running) {
            locationClient.removeLocationUpdates(this);
            ThemeColors.resetButtonDrawable(this, startButton);
            running = false;
        } else if (new PermissionChecker(this, PERMISSIONS, 1).hasAllPermissions()) {
            // Callbacks arrive on the main looper, so onLocationChanged can update views directly.
            locationClient.requestLocationUpdates(MegaAppController.getInstance().getLocationRequest(), this, Looper.getMainLooper());
            ThemeColors.setButtonGreen(this, startButton);
            running = true;
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        MegaAppController app = MegaAppController.getInstance();
        float speed = SpeedCalculator.getSpeedInUnit(location, unitIndex());
        // -1 means the fix carries no speed.
        speedText.setText(speed < 0 ? "--" : String.format(Locale.US, "%.1f", speed));
        // A missing speed of -1 never exceeds a non-negative limit, so it keeps the theme colour.
        if (speed > speedLimit()) {
            ThemeColors.applyTextColor(speedText, Color.RED);
        } else {
            ThemeColors.setThemedTextWhite(this, speedText);
        }
        // Adds the step since the fix stored in MegaAppController to the saved trip total. The
        // stored location is replaced only afterwards, so the next fix measures from this one.
        float distance = DistancePrefs.getDistance(this) + DistanceCalculator.distanceBetween(app.getLastLocation(), location);
        DistancePrefs.setDistance(this, distance);
        showDistance(distance);
        app.setLastLocation(location);
    }

    @Override
    protected void onDestroy() {
        // Updates are removed only while running, so no fix reaches a destroyed activity.
        if (running) {
            locationClient.removeLocationUpdates(this);
        }
        super.onDestroy();
    }
}
