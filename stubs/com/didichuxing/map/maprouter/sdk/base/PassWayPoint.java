// Stand-in for the map router SDK's stopover point (com.didichuxing.map.maprouter.sdk.base.PassWayPoint).
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

public class PassWayPoint {
    public String pointName;
    public String pointPoiId;
    public String pointAddress;
    public LatLng pointLatLng;
    public String pointPosition;

    public PassWayPoint(String name, String poiId, String address, LatLng latLng, String position) {
        this.pointName = name;
        this.pointPoiId = poiId;
        this.pointAddress = address;
        this.pointLatLng = latLng;
        this.pointPosition = position;
    }

    @Override
    public String toString() {
        return "PassWayPoint{" + pointName + ", " + pointLatLng + ", position=" + pointPosition + "}";
    }
}
