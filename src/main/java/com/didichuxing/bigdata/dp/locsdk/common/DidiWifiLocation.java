package com.didichuxing.bigdata.dp.locsdk.common;

import android.location.Location;

/**
 * A location worked out from Wi-Fi (and cells) by the location server.
 */
public class DidiWifiLocation {
    public double lng;
    public double lat;
    public float accuracy;
    public long time;

    public Location toLocation() {
        Location l = new Location("network");
        l.setLongitude(lng);
        l.setLatitude(lat);
        l.setAccuracy(accuracy);
        l.setTime(time);
        return l;
    }
}
