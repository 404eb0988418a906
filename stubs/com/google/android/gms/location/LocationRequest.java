package com.google.android.gms.location;

/** Stand-in for Google Play services' location request: priority and intervals in ms. */
public class LocationRequest {
    private int priority = 102;
    private long interval = 3600000L;
    private long fastestInterval = 600000L;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
    }

    public long getInterval() {
        return interval;
    }
}
