/*
 * Shows a terms screen on which the continue button is visible only while the agreement checkbox
 * is checked. Continuing opens MegaMainActivity and closes this screen. A banner ad is requested
 * on create and made visible once it loads. Two more buttons open the privacy-policy screen or an
 * app-store developer page in whatever app handles that view intent.
 */
package com.obrotra.gps.navigation.tools.speedometer.megaactivities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obrotra.gps.navigation.tools.speedometer.R;

public class MegaTermActivity extends AppCompatActivity {
    private CheckBox termsCheckBox;
    private ImageView continueButton;
    private ImageView privacyPolicyButton;
    private ImageView moreAppsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term);
        final AdView adView = findViewById(R.id.WatsappadView);
        adView.loadAd(new AdRequest.Builder().build());
        // The ad view is made visible only in this callback, so the banner appears only after an
        // ad has loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        privacyPolicyButton = findViewById(R.id.privacypolcy);
        moreAppsButton = findViewById(R.id.morepp);
        continueButton = findViewById(R.id.btnCont);
        termsCheckBox = findViewById(R.id.cbTrue);
        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MegaTermActivity.this, MegaPrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });

        // The listener fires only when the checked state changes, so until the first tap the
        // button's visibility comes from the layout. GONE also removes the button from the layout,
        // not just from view.
        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                continueButton.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // resolveActivity returns null when no installed app can handle the view intent,
                // and skipping startActivity in that case avoids an ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MegaTermActivity.this, MegaMainActivity.class);
                startActivity(intent);
                // finish removes the terms screen from the back stack, so pressing back from the
                // main screen does not return here.
                finish();
            }
        });
    }
}
