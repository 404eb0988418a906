/*
 * Static screen that only inflates activity_privacy_policy, with no state and no input handling.
 */
package com.obrotra.gps.navigation.tools.speedometer.megaactivities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obrotra.gps.navigation.tools.speedometer.R;

/**
 * Shows the privacy policy text.
 */
public class MegaPrivacyPolicyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
