/*
 * Offers two ways to choose a destination. A place picker opens from three views, and its chosen
 * address is handed to Google Maps turn-by-turn navigation. Speech recognition starts from a
 * pulsing recorder icon, and its candidate phrases are listed in the RecyclerView through
 * PlaceAdapter. On create the screen is kept on, the Play services settings client checks location
 * settings, and banner and interstitial ads load only when both stored purchase values in
 * TransactionPrefs are empty. Both launched activities report back through onActivityResult, which
 * tells them apart by their request codes.
 */
package com.obrotra.gps.navigation.tools.speedometer.megaactivities;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.obrotra.gps.navigation.tools.speedometer.R;
import com.obrotra.gps.navigation.tools.speedometer.adapter.PlaceAdapter;
import com.obrotra.gps.navigation.tools.speedometer.utils.TransactionPrefs;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * The activity is its own click listener, and onClick dispatches on the clicked view's id.
 */
public class MegaVoiceNavigationActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Assigned in setupViews and used as the context for the layout manager, picker, package
     * manager and dialogs. It stays null until setupViews runs at the end of onCreate.
     */
    Activity activity;
    RecyclerView itemsList;
    /**
     * The two request codes must differ so that onActivityResult can tell a place-picker result
     * from a speech result.
     */
    int placeRequestCode=11;
    int speechRequestCode = 12;
    /**
     * Set by the load callback. It is null until an ad loads, and null again after a failed load.
     */
    InterstitialAd interstitialAd;
    /**
     * Assigned only on the ad branch of onCreate, so it stays null when a stored purchase
     * suppresses ads. That is why each lifecycle method tests it before use.
     */
    AdView adView;

    // Asks the user to enable location if the current settings don't satisfy the request
    private static void checkLocationSettings(final Activity activity) {
        // The settings check is measured against this LocationRequest, built with its defaults
        // because no priority or interval is set.
        LocationRequest locationRequest = new LocationRequest();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        LocationSettingsRequest settingsRequest = builder.build();
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(activity).checkLocationSettings(settingsRequest);
        // Nothing is needed when the current settings already satisfy the request.
        task.addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {

            }
        });

        task.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only a resolvable failure can raise the system dialog that asks the user to
                // change settings; any other failure is dropped without notice.
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException rae = (ResolvableApiException)e;
                        // The dialog's outcome returns to onActivityResult with request code 0.
                        // That matches neither picker code, so it is ignored there.
                        rae.startResolutionForResult(activity, 0);
                    } catch (IntentSender.SendIntentException sie) {
                        // ignore...
                    }
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_navigation_mega);
        setupToolbar();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        checkLocationSettings(this);
        TransactionPrefs transactionPrefs = new TransactionPrefs(getApplicationContext());
        // Ads are set up only when both the transaction details and the product id are empty
        // strings. If either holds data, neither the banner nor the interstitial is loaded.
        if (transactionPrefs.getTransactionDetails().equals("") && transactionPrefs.getProductId().equals("")) {
            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                }
            });
            loadInterstitialAd();
        }
        // Runs after the ad setup. It assigns activity, which onClick and onActivityResult rely
        // on.
        setupViews();
    }

    private void setupViews() {
        activity=MegaVoiceNavigationActivity.this;
        itemsList= findViewById(R.id.rvItems);
        itemsList.setLayoutManager(new LinearLayoutManager(activity));
        findViewById(R.id.tvVoice).setOnClickListener(this);
        findViewById(R.id.iv).setOnClickListener(this);
        findViewById(R.id.cv).setOnClickListener(this);
        findViewById(R.id.ivRecorder).setOnClickListener(this);
        animatePulse(findViewById(R.id.ivRecorder));
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous, so the field is filled later by one of the two callbacks
        // below.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError interstitialError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        MegaVoiceNavigationActivity.this.interstitialAd = interstitialAd;
                    }
                });
    }

    private void setupToolbar() {
        // Any failure in finding or configuring the toolbar is caught, so the screen still opens
        // without one.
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
        } catch (Exception e) {
        }
    }

    /**
     * Each animator shrinks its axis to half size over 1000 ms, and REVERSE mode grows it back
     * over the next 1000 ms, repeating forever. The view therefore pulses on a 2 s cycle. Both
     * animators have equal durations and start back to back, so width and height stay in step.
     */
    private void animatePulse(View v){
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(v, "scaleX", .5f);
        scaleDown.setRepeatMode(ValueAnimator.REVERSE);
        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setDuration(1000);

        ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(v, "scaleY", .5f);
        scaleDown2.setRepeatMode(ValueAnimator.REVERSE);
        scaleDown2.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown2.setDuration(1000);

        scaleDown.start();
        scaleDown2.start();
    }


    @Override
    protected void onDestroy() {
        // Releases the banner's resources before the activity itself is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pauses the banner while the screen is not in the foreground; onResume resumes it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called after {@link #onCreate} or {@link #onPause} */
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onClick(View v) {
        // Three views share the place-picker branch, and only the recorder icon starts speech
        // input.
        switch (v.getId()){
            case R.id.cv:
            case R.id.iv:
            case R.id.tvVoice:
                try {
                    PlacePicker.IntentBuilder globalSearchPlaceRequestBuilder =
                            new PlacePicker.IntentBuilder();
                    // build throws when Play services are missing or need repair. Both exceptions
                    // are ignored, so a tap then does nothing.
                    Intent locationIntent = globalSearchPlaceRequestBuilder.build(activity);
                    startActivityForResult(locationIntent, placeRequestCode);
                } catch (GooglePlayServicesRepairableException ignored){
                }catch (GooglePlayServicesNotAvailableException ignored) {}
                break;
            case R.id.ivRecorder:
                try {
                    startVoiceRecognition();
                } catch (Exception e){}
                break;
        }
    }

    private void startVoiceRecognition() {
        try {
            PackageManager pm = activity.getPackageManager();
            // Lists the installed apps that can handle speech recognition. An empty list means
            // none is available, and a warning dialog is shown instead of launching.
            List activities = pm.queryIntentActivities(
                    new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);

            if (activities.size() != 0) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                // The free-form model suits spoken place names, and the prompt tells the user to
                // say a destination.
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,getString(R.string.txt_where_you_want_go));
                startActivityForResult(intent, speechRequestCode);
            } else {
                AlertDialog alert = new AlertDialog.Builder(activity)
                        .create();
                alert.setTitle(getString(R.string.txt_warning));
                alert.setMessage(getString(R.string.txt_voice_recognition_not_active));
                alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.txt_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alert.show();
            }
        } catch (Exception e){}

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed result is ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }

        // A result without data is ignored as well, since both branches read from the intent.
        if (intent!=null) {
            if (requestCode == placeRequestCode) {
                try {
                // Extract the place information from the API
                Uri gmmIntentUri = Uri.parse("google.navigation:q="
                        + Uri.encode(PlacePicker.getPlace(activity, intent).getAddress()));
                // Uri.encode escapes the picked address for the google.navigation URI, so "1 Main
                // St" becomes q=1%20Main%20St. Setting the package limits the intent to Google
                // Maps, and if Maps is not installed resolveActivity returns null and nothing
                // opens.
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(activity.getPackageManager()) != null) {
                    startActivity(mapIntent);
                    // Returns once navigation has started, skipping the speech branch.
                    return;
                }
                } catch (Exception e){}
            }
            if (requestCode == speechRequestCode){
                try {
                    List<String> recognizedText = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // A non-empty list of recognised phrases becomes a new PlaceAdapter; an empty
                    // or missing list clears the list view.
                    if (recognizedText!=null && recognizedText.size()>0){
                        itemsList.setAdapter(new PlaceAdapter(activity,recognizedText));
                    } else {
                        itemsList.setAdapter(null);
                    }
                } catch (Exception e){}
            }
        }
    }
}
