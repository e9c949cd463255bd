// Stand-in for the map SDK's (com.didi.map.outer.model, obfuscated name) drawn route line that a
// route renderer hands out: it keeps the points it was given and whether it is removed.
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

public class hundredtwelvefnfmpxi_2 {
    private final List<LatLng> points = new ArrayList<>();
    private boolean removed;

    public void setPoints(List<LatLng> newPoints) {
        points.clear();
        points.addAll(newPoints);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
