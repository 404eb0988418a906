/*
 * Start screen with a banner ad, two buttons that open other screens behind an interstitial, and
 * rate, share and more-apps links. Tapping a screen button stores its view id in selectedId. If an
 * interstitial is loaded it is shown first and the screen opens on dismissal; otherwise the screen
 * opens at once. Either way a fresh interstitial load starts after the screen opens, so selectedId
 * and interstitialAd are the state that onClick, the ad callbacks and openSelectedScreen share.
 */
package com.obrotra.gps.navigation.tools.speedometer.megaactivities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.obrotra.gps.navigation.tools.speedometer.R;

public class MegaStartActivity extends AppCompatActivity implements View.OnClickListener {

    AdView bannerAdView;
    /**
     * Null while a load is pending, after a failed load and right after an ad is dismissed;
     * onClick reads null as "open the screen without an ad".
     */
    InterstitialAd interstitialAd;
    /**
     * Starts at 0, which matches no case in openSelectedScreen.
     */
    int selectedId = 0;

    /**
     * Asynchronous: success replaces the field, and failure sets it to null.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        MegaStartActivity.this.interstitialAd = interstitialAd;
                    }
                });
    }

    /**
     * Maps selectedId to a target activity. Any other id, including the initial 0, leaves intent
     * null and nothing starts.
     */
    private void openSelectedScreen() {
        Intent intent = null;
        switch (selectedId) {
            case R.id.iv_go:

                intent = new Intent(MegaStartActivity.this, MegaMainActivity.class);
                break;
            case R.id.iv_privacy_policy:

                intent = new Intent(MegaStartActivity.this, MegaPrivacyPolicyActivity.class);
                break;
        }
        if (intent == null) {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Stored before the ad shows because the dismissal callback runs later and reads it
        // through openSelectedScreen.
        selectedId = view.getId();
        if (interstitialAd != null) {
            interstitialAd.show(MegaStartActivity.this);
            // After the ad, the chosen screen opens and a fresh ad is requested for the next tap;
            // the shown ad can't show again, so it is dropped.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    interstitialAd = null;
                    openSelectedScreen();
                    loadInterstitialAd();
                }
            });
        }
        else {
            // With no ad ready, the screen opens immediately and a load starts for the next tap.
            openSelectedScreen();
            loadInterstitialAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_mega);

        // Load ads into Banner Ads
        bannerAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        // The banner is made visible only when an ad loads, so after a failed load it keeps the
        // visibility set in the layout.
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bannerAdView.setVisibility(View.VISIBLE);
            }
        });
        loadInterstitialAd();

        findViewById(R.id.iv_go).setOnClickListener(this);
        findViewById(R.id.iv_privacy_policy).setOnClickListener(this);

        findViewById(R.id.iv_rate_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Builds the store page URL from this app's package name. The resolveActivity
                    // check makes the tap do nothing on a device with no app to open it.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en"));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });

        findViewById(R.id.iv_share_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Shares a plain-text store link, with the app name as subject, through a
                    // chooser titled by txt_share_via; nothing opens if no app accepts the share.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String shareMessage = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(Intent.createChooser(intent,
                                getResources().getString(R.string.txt_share_via)));
                    }
                } catch (Exception e) {
                }
            }
        });

        findViewById(R.id.iv_more_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
