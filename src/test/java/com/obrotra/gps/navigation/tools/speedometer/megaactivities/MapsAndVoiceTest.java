/*
 * Covers the traffic map and the voice navigation screen. Each test sets up the device through the
 * Device helpers (a location fix, a maps handler, a speech recogniser), builds the activity, runs
 * idle so posted setup work runs, then checks the map's state or the intents the screen starts.
 * Purchase state stored in TransactionPrefs before the screen is built decides whether it creates
 * its ads.
 */
package com.obrotra.gps.navigation.tools.speedometer.megaactivities;

import static com.obrotra.gps.navigation.tools.speedometer.Device.app;
import static com.obrotra.gps.navigation.tools.speedometer.Device.grantLocationAt;
import static com.obrotra.gps.navigation.tools.speedometer.Device.idle;
import static com.obrotra.gps.navigation.tools.speedometer.Device.installMaps;
import static com.obrotra.gps.navigation.tools.speedometer.Device.place;
import static com.obrotra.gps.navigation.tools.speedometer.Device.searchPlace;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.RecognizerIntent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obrotra.gps.navigation.tools.speedometer.R;
import com.obrotra.gps.navigation.tools.speedometer.utils.TransactionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The traffic map and voice navigation screens. */
@RunWith(RobolectricTestRunner.class)
public class MapsAndVoiceTest {
    /** The last fix comes before the map is ready, and still gets its marker. */
    @Test
    public void trafficMapMarksTheLastFix() {
        grantLocationAt(51.5074, -0.1278);
        TrafficMapActivity traffic = Robolectric.buildActivity(TrafficMapActivity.class).setup().get();
        idle(0);
        // A one-element array lets the anonymous callback hand the map out, since a captured local
        // must be effectively final.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) traffic.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // The ready callback runs on the main looper, so map[0] is set only after this idle.
        idle(0);
        assertTrue(map[0].isTrafficEnabled());
        assertEquals(2, map[0].getMapType());
        // The marker's latitude and the camera's longitude together confirm that the fix stored by
        // grantLocationAt, 51.5074 and -0.1278, reached the map, with the camera at zoom 15.
        MarkerOptions marker = map[0].getMarkers().get(0);
        assertEquals("My Location", marker.getTitle());
        assertEquals(51.5074, marker.getPosition().latitude, 1e-9);
        assertEquals(-0.1278, map[0].getCamera().target.longitude, 1e-9);
        assertEquals(15f, map[0].getCamera().zoom, 0f);
    }

    @Test
    public void spokenPlacesListAsRowsThatOpenAGeoSearch() {
        installMaps();
        // An activity registered for ACTION_RECOGNIZE_SPEECH lets the screen find a recogniser;
        // the last test leaves it out and gets the warning instead.
        ComponentName recogniser = new ComponentName("com.example.speech", "Recogniser");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(recogniser);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(recogniser,
                new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        MegaVoiceNavigationActivity voice = Robolectric.buildActivity(MegaVoiceNavigationActivity.class).setup().get();
        idle(0);
        assertNotNull(voice.interstitialAd);

        voice.findViewById(R.id.ivRecorder).performClick();
        ShadowActivity.IntentForResult speech = shadowOf(voice).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());
        // The recogniser's reply is delivered explicitly with two results, and each string becomes
        // one row in that order.
        shadowOf(voice).receiveResult(speech.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Eiffel Tower", "Louvre"))));
        RecyclerView rows = voice.findViewById(R.id.rvItems);
        // Lets the RecyclerView lay out its rows before children are counted.
        idle(0);
        assertEquals(2, rows.getChildCount());
        assertEquals("Louvre", ((TextView) rows.getChildAt(1).findViewById(R.id.texticon_new)).getText().toString());
        rows.getChildAt(1).performClick();
        // A row click builds a geo URI at 0,0 with the row text as the query, which the maps
        // filter's geo scheme answers.
        assertEquals("geo:0,0?q=Louvre", shadowOf(voice).getNextStartedActivity().getDataString());
    }

    @Test
    public void searchedPlaceOpensTurnByTurnNavigation() throws Exception {
        installMaps();
        MegaVoiceNavigationActivity voice = Robolectric.buildActivity(MegaVoiceNavigationActivity.class).setup().get();
        voice.findViewById(R.id.tvVoice).performClick();
        // The voice screen's search uses request code 11, and the navigation URI carries the first
        // address line, "Rome, Earth", URL-encoded.
        assertEquals(11, searchPlace(voice, place("Rome", 41.9, 12.5)));
        assertEquals("google.navigation:q=Rome%2C%20Earth", shadowOf(voice).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutARecogniserAWarningShowsAndAPurchaseHidesTheAds() {
        // Stored transaction details of "bought" are enough for the screen to create neither
        // banner nor interstitial.
        new TransactionPrefs(app()).setTransactionDetails("bought");
        MegaVoiceNavigationActivity voice = Robolectric.buildActivity(MegaVoiceNavigationActivity.class).setup().get();
        idle(0);
        assertNull(voice.adView);
        assertNull(voice.interstitialAd);
        // No recogniser is registered in this test, so the mic tap shows an alert with the
        // not-active message instead of starting speech input.
        voice.findViewById(R.id.ivRecorder).performClick();
        assertEquals(voice.getString(R.string.txt_voice_recognition_not_active),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
