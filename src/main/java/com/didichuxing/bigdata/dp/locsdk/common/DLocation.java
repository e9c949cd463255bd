package com.didichuxing.bigdata.dp.locsdk.common;

import android.location.Location;

/**
 * A fix of the fusion engine with its source ("flp-inertial" for dead reckoning).
 */
public class DLocation {
    private final Location location;
    private final String source;
    private long time;

    public DLocation(Location location, String source) {
        this.location = location;
        this.source = source;
        this.time = location.getTime();
    }

    public DLocation(DLocation other) {
        this(new Location(other.location), other.source);
        this.time = other.time;
    }

    public Location getLocation() {
        return location;
    }

    public String getSource() {
        return source;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
