package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' location request: the interval, in ms, is what the
 * stand-in client hands on; priority and fastest interval have nothing to steer here.
 */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000L;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public void setPriority(int priority) {
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setFastestInterval(long fastestInterval) {
    }

    public long getInterval() {
        return interval;
    }
}
