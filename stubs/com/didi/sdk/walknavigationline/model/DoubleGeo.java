// Stand-in for the walk-navigation SDK's coordinate pair (com.didi.sdk.walknavigationline.model.DoubleGeo).
package com.didi.sdk.walknavigationline.model;

public class DoubleGeo {
    public double lat;
    public double lng;

    public DoubleGeo(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
