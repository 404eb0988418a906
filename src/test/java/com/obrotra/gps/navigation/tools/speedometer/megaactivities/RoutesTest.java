/*
 * Tests the route finder and the saved routes list against RouteDatabase. The finder test steps
 * through its validation toasts, fills source and destination through the place search helper,
 * then checks the directions URI and the saved row. The list tests seed the database directly,
 * then check numbering, the directions intent and deletion after confirming. After each click, the
 * intents started are read from the activity's shadow.
 */
package com.obrotra.gps.navigation.tools.speedometer.megaactivities;

import static com.obrotra.gps.navigation.tools.speedometer.Device.app;
import static com.obrotra.gps.navigation.tools.speedometer.Device.grantLocationAt;
import static com.obrotra.gps.navigation.tools.speedometer.Device.idle;
import static com.obrotra.gps.navigation.tools.speedometer.Device.installMaps;
import static com.obrotra.gps.navigation.tools.speedometer.Device.place;
import static com.obrotra.gps.navigation.tools.speedometer.Device.searchPlace;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obrotra.gps.navigation.tools.speedometer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The route finder and the saved routes list. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    /**
     * Returns the text of the TextView with that id on the given activity.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void routeFromCurrentLocationToASearchedPlaceOpensDirectionsAndIsSaved() throws Exception {
        installMaps();
        grantLocationAt(48.8566, 2.3522);
        MegaRouteFinderActivity finder = Robolectric.buildActivity(MegaRouteFinderActivity.class).setup().get();
        idle(0);

        // Clicks made before any selection show the checking order: save asks for both ends, find
        // route asks for the source first.
        finder.findViewById(R.id.saveroute).performClick();
        assertEquals("Please Select Source & Destination first!", ShadowToast.getTextOfLatestToast());
        finder.findViewById(R.id.btnFindRoute).performClick();
        assertEquals("Please Select Source first!", ShadowToast.getTextOfLatestToast());

        // A searched source shows in the source views; the current location then replaces it.
        finder.findViewById(R.id.tv_Source).performClick();
        // The source search returns request code 1434, and the shown coordinates are rounded to
        // three decimals, so 4.8357 reads 4.836.
        assertEquals(1434, searchPlace(finder, place("Lyon", 45.764, 4.8357)));
        assertEquals("Lyon", text(finder, R.id.tv_SourceName));
        assertEquals("Lat:45.764 Lng:4.836", text(finder, R.id.tv_SLatLng));
        // Tapping current location replaces the searched source with the fix from grantLocationAt,
        // 48.8566 and 2.3522, which the directions URI and the saved row hold later.
        finder.findViewById(R.id.curlocation).performClick();
        finder.findViewById(R.id.saveroute).performClick();
        assertEquals("Please Select Destination first!", ShadowToast.getTextOfLatestToast());

        finder.findViewById(R.id.desi_icon).performClick();
        assertEquals(123, searchPlace(finder, place("Berlin", 52.52, 13.405)));
        assertEquals("Berlin", text(finder, R.id.tv_DesName));

        finder.findViewById(R.id.btnFindRoute).performClick();
        // The URI keeps the coordinates unrounded, source first, then destination.
        assertEquals("http://maps.google.com/maps?saddr=48.8566,2.3522&daddr=52.52,13.405",
                shadowOf(finder).getNextStartedActivity().getDataString());
        finder.findViewById(R.id.saveroute).performClick();
        assertEquals("Save Route", ShadowToast.getTextOfLatestToast());
        // try-with-resources closes the cursor; columns are read by index, and 2, 4 and 6 hold the
        // source latitude, destination name and destination longitude.
        try (Cursor saved = new RouteDatabase(app()).getAllRoutes()) {
            saved.moveToFirst();
            assertEquals(1, saved.getCount());
            assertEquals("48.8566", saved.getString(2));
            assertEquals("Berlin", saved.getString(4));
            assertEquals("13.405", saved.getString(6));
        }
    }

    @Test
    public void savedRoutesListNumbersRowsAndDeletesAfterConfirming() {
        installMaps();
        RouteDatabase database = new RouteDatabase(app());
        // Arguments are the source name, latitude and longitude, then the destination name,
        // latitude and longitude, as the first row's URI below shows.
        database.insertRoute("Home", "1.5", "2.5", "Work", "3.5", "4.5");
        database.insertRoute("Work", "3.5", "4.5", "Gym", "5.5", "6.5");
        MegaSaveRouteActivity saved = Robolectric.buildActivity(MegaSaveRouteActivity.class).setup().get();
        RecyclerView list = saved.findViewById(R.id.recycle);
        idle(0);
        assertEquals(2, list.getChildCount());
        // Rows are numbered from 1 by position, so the second row reads Route No:2.
        assertEquals("Route No:2", ((TextView) list.getChildAt(1).findViewById(R.id.routeno)).getText().toString());

        list.getChildAt(0).findViewById(R.id.btnfindR).performClick();
        assertEquals("http://maps.google.com/maps?saddr=1.5,2.5&daddr=3.5,4.5",
                shadowOf(saved).getNextStartedActivity().getDataString());

        // Delete asks first, and only the positive button removes the row; both adapter and
        // database then shrink and numbering restarts, so the Work-to-Gym row becomes Route No:1.
        list.getChildAt(0).findViewById(R.id.Delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Route No:1", ((TextView) list.getChildAt(0).findViewById(R.id.routeno)).getText().toString());
        assertEquals("Work", ((TextView) list.getChildAt(0).findViewById(R.id.tv_SourceAddress)).getText().toString());
        assertEquals(1, database.getAllRoutes().getCount());
    }

    @Test
    public void noSavedRoutesShowsTheEmptyText() {
        MegaSaveRouteActivity saved = Robolectric.buildActivity(MegaSaveRouteActivity.class).setup().get();
        assertEquals(View.VISIBLE, saved.findViewById(R.id.textview).getVisibility());
        // With no rows the empty text is shown and no adapter is attached at all, not an empty
        // one.
        assertEquals(null, ((RecyclerView) saved.findViewById(R.id.recycle)).getAdapter());
    }
}
