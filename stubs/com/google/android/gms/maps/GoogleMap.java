package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Maps SDK's map (no map renderer here): it keeps what the app sets on it and
 * draws nothing.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_SATELLITE = 2;

    private final List<MarkerOptions> markers = new ArrayList<>();
    private int mapType = 1;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private CameraUpdate camera;

    GoogleMap() {
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    /**
     * No permission check here; the real map throws SecurityException when location permission is
     * missing.
     */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        this.camera = update;
    }

    public int getMapType() {
        return mapType;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public CameraUpdate getCamera() {
        return camera;
    }
}
