// Stand-in for the map SDK's traffic event on a route (com.didi.map.base.TrafficEventRoutePoint).
package com.didi.map.base;

import com.didi.map.outer.model.LatLng;

public class TrafficEventRoutePoint {
    public long eventId;
    public int mSubId;
    public int mType;
    public boolean isFake;
    public int coorIdx;
    public int shapeOffset;
    public LatLng pos;
    public long mRouteId;
    public int distributeType;
}
