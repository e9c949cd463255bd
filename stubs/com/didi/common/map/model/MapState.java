// Stand-in for the map SDK's com.didi.common.map.model.MapState: the map's center and zoom at a moment.
package com.didi.common.map.model;

public class MapState {
    public LatLng center;
    public double zoom;
}
