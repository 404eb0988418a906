/*
 * Plain holder for a saved route: an id plus a source and a destination, each with an address and
 * a latitude and longitude kept as strings. Fields are package-private, so only code in this
 * package reads them.
 */
package com.obrotra.gps.navigation.tools.speedometer.megaactivities;

/**
 * One saved route, in the route table's column order.
 */
public class RouteItem {
    String id;
    String sourceAddress;
    String sourceLat;
    String sourceLng;
    String destAddress;
    String destLat;
    String destLng;

    public RouteItem(String id, String sourceAddress, String sourceLat, String sourceLng, String destAddress, String destLat, String destLng) {
        this.id = id;
        this.sourceAddress = sourceAddress;
        this.sourceLat = sourceLat;
        this.sourceLng = sourceLng;
        this.destAddress = destAddress;
        this.destLat = destLat;
        this.destLng = destLng;
    }
}
