// Stand-in for the map SDK's point type (com.didi.map.outer.model.LatLng); the same point as the
// common map SDK's com.didi.common.map.model.LatLng, which it extends (fields, equals, hashCode, toString).
package com.didi.map.outer.model;

public class LatLng extends com.didi.common.map.model.LatLng {

    public LatLng(double latitude, double longitude) {
        super(latitude, longitude);
    }

    public LatLng(LatLng other) {
        super(other);
    }
}
