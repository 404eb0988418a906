/*
 * Shows the splash layout full screen, starts the Mobile Ads and Places SDKs, and requests an
 * interstitial only when TransactionPrefs holds neither transaction details nor a product id. One
 * second later it chooses the next screen: the terms screen on first run, otherwise the main
 * screen, preceded by the interstitial if it has loaded by then. The ad load and the delayed
 * runnable race each other, so a load slower than the delay means no ad is shown.
 */
package com.obrotra.gps.navigation.tools.speedometer.megaactivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.libraries.places.api.Places;
import com.obrotra.gps.navigation.tools.speedometer.R;
import com.obrotra.gps.navigation.tools.speedometer.utils.TransactionPrefs;

public class MegaSplashActivity extends AppCompatActivity {
    InterstitialAd interstitialAd;
    /**
     * Set from the "locked" preference in the delayed runnable. After the first-run branch it
     * holds the boolean returned by commit rather than the stored value.
     */
    Boolean isLocked;
    /**
     * Asynchronous: success stores the ad in the field, and failure sets it to null, which the
     * delayed runnable treats as no ad.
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
                        MegaSplashActivity.this.interstitialAd = interstitialAd;
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen_mega);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Initialises the Places SDK with the app's maps key, for the autocomplete pickers used on
        // other screens.
        Places.initialize(getApplicationContext(), getString(R.string.google_maps_key));


        TransactionPrefs transactionPrefs=new TransactionPrefs(getApplicationContext());
        if (transactionPrefs.getTransactionDetails().equals("") && transactionPrefs.getProductId().equals("")) {
            loadInterstitialAd();
        }

        // The no-argument Handler binds to this thread's looper, so run executes on the main
        // thread after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences prefs = getApplicationContext().getSharedPreferences("my Prefs", Context.MODE_PRIVATE);
                // A missing key defaults to true, so a fresh install counts as locked and sees the
                // terms screen once. The write of false is committed synchronously before finish.
                isLocked = prefs.getBoolean("locked", true);
                Intent intent;

                if (isLocked) {
                    intent = new Intent(MegaSplashActivity.this, MegaTermActivity.class);
                    startActivity(intent);
                    SharedPreferences.Editor editor = prefs.edit();
                    isLocked = editor.putBoolean("locked", false).commit();

                } else if (interstitialAd != null) {
                    interstitialAd.show(MegaSplashActivity.this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Intent in = new Intent(MegaSplashActivity.this, MegaMainActivity.class);
                            startActivity(in);
                            finish();
                        }
                    });
                    return;
                }
                else
                {
                    intent = new Intent(MegaSplashActivity.this, MegaMainActivity.class);
                    startActivity(intent);
                }

                finish();
            }
        }, 1000);

    }
}
