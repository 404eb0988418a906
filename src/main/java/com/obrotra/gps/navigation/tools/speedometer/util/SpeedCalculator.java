/*
 * Converts a location's m/s speed to the unit picked by id, or gives -1 without a speed or for an
 * unknown id; 10 m/s gives 36 km/h or 22.37 mph.
 */
package com.obrotra.gps.navigation.tools.speedometer.util;

import android.location.Location;

public class SpeedCalculator {

    public static float getSpeedInUnit(Location location, int unitId) {
        if (location.hasSpeed()) {
            switch (unitId) {
                case 0: // KM / H
                    return location.getSpeed() * 3.6f;
                case 1: // Mile / H
                    return location.getSpeed() * 2.23694f;
                case 2: // M / S
                    return location.getSpeed();
                default:
                    return -1;
            }
        } else return -1;
    }
}
