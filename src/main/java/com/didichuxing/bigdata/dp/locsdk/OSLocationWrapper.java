package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

/**
 * A location straight from Android's LocationManager (GPS or network provider).
 */
public class OSLocationWrapper {
    private final Location location;

    public OSLocationWrapper(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public long getTime() {
        return location != null ? location.getTime() : 0L;
    }
}
