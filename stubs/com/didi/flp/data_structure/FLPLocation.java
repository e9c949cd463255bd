// Stand-in for the fused-location (flp) SDK data type: a fused fix with its provider name.
package com.didi.flp.data_structure;

import android.location.Location;

public class FLPLocation {
    private final Location location;

    public FLPLocation(Location location) {
        this.location = location;
    }

    public Location getLocation() { return location; }
    public String getProvider() { return location.getProvider(); }
    public long getTime() { return location.getTime(); }
    public double getLongitude() { return location.getLongitude(); }
    public double getLatitude() { return location.getLatitude(); }
    public long getTimestamp() { return location.getTime(); }
    public float getAccuracy() { return location.getAccuracy(); }
    public float getBearing() { return location.getBearing(); }
    /** Android fixes are WGS84 (0) unless the SDK set another type. */
    public int coordinateType;
    public int flpStrategyVersion;
    public int getCoordinateType() { return coordinateType; }
    public int getFlpStrategyVersion() { return flpStrategyVersion; }
}
