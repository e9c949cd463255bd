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
}
