/*
 * Gives the distance in meters between two locations, or 0 when either is null.
 */
package com.obrotra.gps.navigation.tools.speedometer.util;

import android.location.Location;

public class DistanceCalculator {

    public static float distanceBetween(Location location1, Location location2) {
        float result = 0f;
        if (location1 != null && location2 != null) {
            result = location2.distanceTo(location1);
        }

        return result;
    }


}
