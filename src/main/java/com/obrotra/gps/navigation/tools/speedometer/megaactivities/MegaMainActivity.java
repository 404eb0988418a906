/*
 * Launcher screen that registers itself as the click listener for every button in BUTTONS. On a
 * tap it starts the activity at the same index in SCREENS.
 */
package com.obrotra.gps.navigation.tools.speedometer.megaactivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrotra.gps.navigation.tools.speedometer.AppBilling.ActivityRemoveAds;
import com.obrotra.gps.navigation.tools.speedometer.R;
import com.obrotra.gps.navigation.tools.speedometer.megaspeedometer.Activities.MegaSpeedoMeterMainActivity;

/**
 * Main screen: one button for each feature screen.
 */
public class MegaMainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Parallel to SCREENS: the button at index i opens the screen at index i, so both arrays must
     * keep the same order and length. For example, btnRemoveAds at index 5 opens
     * ActivityRemoveAds.
     */
    private static final int[] BUTTONS = {R.id.btnSpeedometer, R.id.btnRouteFinder, R.id.btnSavedRoutes,
            R.id.btnVoiceNavigation, R.id.btnTrafficMap, R.id.btnRemoveAds, R.id.btnStartMenu};
    private static final Class<?>[] SCREENS = {MegaSpeedoMeterMainActivity.class, MegaRouteFinderActivity.class,
            MegaSaveRouteActivity.class, MegaVoiceNavigationActivity.class, TrafficMapActivity.class,
            ActivityRemoveAds.class, MegaStartActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_mega);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // A linear search over the seven ids; a click from a view not in BUTTONS starts nothing.
        for (int i = 0; i < BUTTONS.length; i++) {
            if (BUTTONS[i] == view.getId()) {
                startActivity(new Intent(this, SCREENS[i]));
            }
        }
    }
}
