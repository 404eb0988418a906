/*
 * Immutable record of one saved place: address, name, date and time strings, with latitude and
 * longitude also held as text.
 */
package com.obrotra.gps.navigation.tools.speedometer.utils;

/**
 * One stored place, as PlacesDatabase reads it back.
 */
public class LocationInfo {
    public final String address;
    public final String name;
    public final String date;
    public final String time;
    public final String latitude;
    public final String longitude;

    public LocationInfo(String address, String name, String date, String time, String latitude, String longitude) {
        this.address = address;
        this.name = name;
        this.date = date;
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
