/*
 * Checks app-level state without any screen: what MegaAppController.onCreate resets and sets up,
 * and how PlacesDatabase inserts, reads back and clears rows. The controller is the application
 * Robolectric created, so calling onCreate again reruns start-up against preferences stored just
 * before.
 */
package com.obrotra.gps.navigation.tools.speedometer;

import static com.obrotra.gps.navigation.tools.speedometer.Device.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import com.obrotra.gps.navigation.tools.speedometer.utils.LocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** App start and the places store. */
@RunWith(RobolectricTestRunner.class)
public class StoresAndStartTest {
    @Test
    public void appStartClearsStoredAddressesAndAsksForFixesEveryTwoSeconds() {
        // The cast holds because the manifest names MegaAppController as the application class.
        MegaAppController controller = (MegaAppController) app();
        // Uses the same preference file and key that start-up clears; commit writes synchronously,
        // so the value is stored before onCreate runs.
        controller.getSharedPreferences("AddressPref", 0).edit().putString("address", "Home").commit();
        controller.onCreate();
        assertFalse(controller.getSharedPreferences("AddressPref", 0).contains("address"));
        assertEquals(controller, MegaAppController.getInstance());
        assertEquals(2000L, controller.getLocationRequest().getInterval());
    }

    /**
     * Builds one row with the store's column names; longitude, date and time are fixed, so rows
     * differ only in address, name and latitude.
     */
    private static ContentValues place(String address, String name, String lat) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("name", name);
        values.put("latitude", lat);
        values.put("longitude", "2.35");
        values.put("date", "2026-12-16");
        values.put("time", "10:00");
        return values;
    }

    @Test
    public void placesStoreInsertsListsAndClears() {
        PlacesDatabase places = new PlacesDatabase(app());
        // An empty table gives null from getAllPlaces, not an empty list.
        assertNull(places.getAllPlaces());
        assertEquals(true, places.insertPlace(place("1 Rue A", "Cafe", "48.85"), "places"));
        assertEquals(true, places.insertPlace(place("2 Rue B", "Museum", "48.86"), "places"));
        // An unknown table name returns false instead of throwing, and the row is not added, as
        // the count of 2 below confirms.
        assertFalse(places.insertPlace(place("3 Rue C", "Park", "48.87"), "no_such_table"));
        List<LocationInfo> all = places.getAllPlaces();
        assertEquals(2, all.size());
        // Rows come back in insertion order, so index 1 is the museum, and every value,
        // coordinates included, is kept as a string.
        LocationInfo museum = all.get(1);
        assertEquals("2 Rue B", museum.address);
        assertEquals("Museum", museum.name);
        assertEquals("2026-12-16", museum.date);
        assertEquals("10:00", museum.time);
        assertEquals("48.86", museum.latitude);
        assertEquals("2.35", museum.longitude);
        // After clearing, getAllPlaces is back to null.
        places.clearTable("places");
        assertNull(places.getAllPlaces());
    }
}
