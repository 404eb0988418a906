/*
 * Static helpers that set up the Robolectric device for the screen tests: the application, the
 * main-looper clock, a maps app that answers view intents, granted location with a last GPS fix,
 * geocoder addresses, and a full run through the place search screen. They change process-wide
 * Robolectric state, which lasts for the rest of the test. searchPlace must come right after the
 * activity under test has started its search for a result.
 */
package com.obrotra.gps.navigation.tools.speedometer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.libraries.places.widget.AutocompleteActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

/** What the tests do to the Robolectric device: apps, permissions, fixes, the place search. */
public final class Device {
    /**
     * Returns the application Robolectric built from the manifest for the current test.
     */
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task due by then; idle(0)
     * runs only tasks already due, letting posted work finish without moving time.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** An app that answers the maps and geo intents, as Google Maps does on a phone. */
    public static void installMaps() {
        // Adds the maps activity only if it is missing, then a VIEW filter with the DEFAULT
        // category and the http, geo and google.navigation schemes, so lookups for directions, geo
        // queries and navigation links find a handler.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("geo");
        filter.addDataScheme("google.navigation");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(maps, filter);
    }

    public static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    /** Location permissions granted and a last GPS fix at lat, lng. */
    public static void grantLocationAt(double lat, double lng) {
        // Grants both fine and coarse permissions and stores the fix as the GPS provider's last
        // known location, so code that reads it needs no location updates.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(lat, lng));
    }

    public static Address place(String name, double lat, double lng) {
        // Locale.US keeps the address independent of the host locale; the first address line is
        // the name plus ", Earth", e.g. "Rome, Earth", which shows up URL-encoded in the voice
        // screen's navigation URI.
        Address address = new Address(Locale.US);
        address.setFeatureName(name);
        address.setAddressLine(0, name + ", Earth");
        address.setLatitude(lat);
        address.setLongitude(lng);
        return address;
    }

    /**
     * Takes the place search that `from` started, types `place`'s name into the stand-in search
     * screen (whose Geocoder knows that place), picks the first answer and hands the result back.
     * Returns the request code.
     */
    public static int searchPlace(Activity from, Address place) throws Exception {
        // Checks that the next intent started for a result targets AutocompleteActivity, then
        // builds that activity from the same intent so it sees the request's extras.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(AutocompleteActivity.class.getName(), started.intent.getComponent().getClassName());
        AutocompleteActivity search = Robolectric.buildActivity(AutocompleteActivity.class, started.intent).setup().get();
        // The search screen keeps its Geocoder in a private field, so reflection reaches it to
        // make it answer with only `place`; renaming that field breaks this helper.
        Field geocoder = AutocompleteActivity.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        shadowOf((Geocoder) geocoder.get(search)).setFromLocation(Collections.singletonList(place));
        // The layout is read by position: child 0 is the query box, 1 the search button, 2 the
        // results list; reordering the search screen's views breaks these casts.
        LinearLayout root = (LinearLayout) ((android.view.ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(place.getFeatureName());
        root.getChildAt(1).performClick();
        // Lets the geocoder result fill the list before its first row is clicked.
        idle(0);
        ListView results = (ListView) root.getChildAt(2);
        results.performItemClick(null, 0, 0);
        // The search screen's result code and intent are handed back to `from` explicitly, and the
        // following idle runs the work that delivery posts.
        shadowOf(from).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle(0);
        return started.requestCode;
    }
}
