// Stand-in for the VDR SDK's entity com.didi.vdr.entity.GeoPoint: a route shape point.
package com.didi.vdr.entity;

public class GeoPoint {
    public double lat;
    public double lon;
}
