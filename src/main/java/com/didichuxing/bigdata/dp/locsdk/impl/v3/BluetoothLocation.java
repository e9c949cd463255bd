package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.location.Location;

/**
 * A location received over Bluetooth from a paired device (e.g. a car box), with its source byte.
 */
public class BluetoothLocation {
    public double lng;
    public double lat;
    public float accuracy;
    public float speed;
    public float bearing;
    public long time;
    public long elapsedRealtime;
    public byte source;

    public Location toLocation() {
        Location l = new Location("bluetooth");
        l.setLongitude(lng);
        l.setLatitude(lat);
        l.setAccuracy(accuracy);
        l.setSpeed(speed);
        l.setBearing(bearing);
        l.setTime(time);
        return l;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public byte getSource() {
        return source;
    }
}
