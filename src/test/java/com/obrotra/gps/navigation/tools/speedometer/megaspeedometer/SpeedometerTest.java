/*
 * Runs the speedometer screen under Robolectric, feeds it simulated GPS fixes through the shadow
 * LocationManager, and reads back the speed, trip and limit views. startedSpeedometer grants
 * location and taps start, drive stamps and delivers one fix, and setLimit types into the limit
 * dialog and confirms it. Each screen test builds its own activity, while the helper test calls
 * the speed, distance and permission classes directly.
 */
package com.obrotra.gps.navigation.tools.speedometer.megaspeedometer;

import static com.obrotra.gps.navigation.tools.speedometer.Device.app;
import static com.obrotra.gps.navigation.tools.speedometer.Device.fix;
import static com.obrotra.gps.navigation.tools.speedometer.Device.grantLocationAt;
import static com.obrotra.gps.navigation.tools.speedometer.Device.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obrotra.gps.navigation.tools.speedometer.R;
import com.obrotra.gps.navigation.tools.speedometer.megaspeedometer.Activities.MegaSpeedoMeterMainActivity;
import com.obrotra.gps.navigation.tools.speedometer.permission.PermissionChecker;
import com.obrotra.gps.navigation.tools.speedometer.util.DistanceCalculator;
import com.obrotra.gps.navigation.tools.speedometer.util.SpeedCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The speedometer screen, its speed-limit dialog and the helpers they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SpeedometerTest {
    /**
     * Sends one fix at the given latitude and longitude 2.0, moving at metersPerSecond, through
     * the shadow LocationManager.
     */
    private static void drive(double lat, float metersPerSecond) {
        Location location = fix(lat, 2.0);
        location.setSpeed(metersPerSecond);
        // Fixes come at least the request's two seconds apart.
        idle(2000);
        // The stamps are read after idle(2000), so each fix carries the time reached after that
        // wait, on both the wall clock and the elapsed-time clock.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle(0);
    }

    private static String text(MegaSpeedoMeterMainActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Location is granted before the activity is built, so the tap on start does not go through
     * the permission request that the last test sees.
     */
    private static MegaSpeedoMeterMainActivity startedSpeedometer() {
        grantLocationAt(48.0, 2.0);
        MegaSpeedoMeterMainActivity screen = Robolectric.buildActivity(MegaSpeedoMeterMainActivity.class).setup().get();
        screen.findViewById(R.id.start).performClick();
        return screen;
    }

    @Test
    public void fixesShowSpeedInTheChosenUnitAndTripDistance() {
        MegaSpeedoMeterMainActivity screen = startedSpeedometer();
        drive(48.0, 10f);
        // This fix is 100 m north of the first: one degree of latitude is taken as 111195 m, so
        // 100 / 111195 degrees gives the "Trip: 100 m" line.
        drive(48.0 + 100 / 111195.0, 10f);
        // 10 m/s × 3.6 = 36.0, the km/h figure, below the default limit of 40.0, so the text stays
        // white.
        assertEquals("36.0", text(screen, R.id.speed));
        assertEquals("Trip: 100 m", text(screen, R.id.distance));
        assertEquals(Color.WHITE, ((TextView) screen.findViewById(R.id.speed)).getCurrentTextColor());

        screen.findViewById(R.id.unit).performClick();
        assertEquals("mph", text(screen, R.id.unit));
        assertEquals("MPH", text(screen, R.id.speedLimitUnit));
        // After the switch to mph, another 10 m/s fix reads 10 × 2.23694 = 22.37, shown as 22.4.
        drive(48.0 + 100 / 111195.0, 10f);
        assertEquals("22.4", text(screen, R.id.speed));

        // A second tap stops the updates.
        screen.findViewById(R.id.start).performClick();
        drive(48.0, 20f);
        assertEquals("22.4", text(screen, R.id.speed));
    }

    /**
     * Writes into the EditText that is the first child of the AlertDialog's custom panel, then
     * confirms with the positive button.
     */
    private static void setLimit(MegaSpeedoMeterMainActivity screen, String typed) {
        screen.findViewById(R.id.speedLimit).performClick();
        idle(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup custom = dialog.findViewById(androidx.appcompat.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText(typed);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    @Test
    public void speedLimitSetInTheDialogWarnsAboveItAndIgnoresMalformedInput() {
        MegaSpeedoMeterMainActivity screen = startedSpeedometer();
        // The limit starts at 40.0. Once 30 is set, a 10 m/s fix (36.0) is above it and turns the
        // speed red, and text that is not a number leaves 30.0 in place.
        assertEquals("40.0", text(screen, R.id.speedLimit));
        setLimit(screen, "30");
        assertEquals("30.0", text(screen, R.id.speedLimit));
        drive(48.0, 10f);
        assertEquals(Color.RED, ((TextView) screen.findViewById(R.id.speed)).getCurrentTextColor());
        setLimit(screen, "abc");
        assertEquals("30.0", text(screen, R.id.speedLimit));
    }

    @Test
    public void helpersConvertUnitsAndAnswerForMissingData() {
        Location moving = fix(0, 0);
        moving.setSpeed(10f);
        // Unit code 2 returns the speed unchanged (10 in, 10 out), and code 3 gives -1. A fix with
        // no speed set gives -1 even for code 0.
        assertEquals(10f, SpeedCalculator.getSpeedInUnit(moving, 2), 0f);
        assertEquals(-1f, SpeedCalculator.getSpeedInUnit(moving, 3), 0f);
        assertEquals(-1f, SpeedCalculator.getSpeedInUnit(fix(0, 0), 0), 0f);
        // A null start gives a distance of 0. One degree of latitude at the equator is expected as
        // 110574 m within 1 m, shorter than the 111195 m per degree that drive assumes.
        assertEquals(0f, DistanceCalculator.distanceBetween(null, moving), 0f);
        assertEquals(110574f, DistanceCalculator.distanceBetween(fix(0, 0), fix(1, 0)), 1f);
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};
        assertFalse(new PermissionChecker(app(), location, 1).hasAllPermissions());
        shadowOf(app()).grantPermissions(location);
        assertTrue(new PermissionChecker(app(), location, 1).hasAllPermissions());
    }

    @Test
    public void withoutPermissionTheStartButtonAsksForIt() {
        MegaSpeedoMeterMainActivity screen = Robolectric.buildActivity(MegaSpeedoMeterMainActivity.class).setup().get();
        screen.findViewById(R.id.start).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    }
}
