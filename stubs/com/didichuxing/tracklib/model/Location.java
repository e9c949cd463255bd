// Stand-in for the tracklib safety-tracking SDK (com.didichuxing.tracklib, not served):
// the SDK's location fix.
package com.didichuxing.tracklib.model;

import com.didichuxing.tracklib.ILocation;

public class Location implements ILocation, TimedData {
    private final double latitude;
    private final double longitude;
    private final float speed;
    private final float accuracy;
    private final long timeStamp;

    public Location(double latitude, double longitude, float speed, float accuracy, long timeStamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.accuracy = accuracy;
        this.timeStamp = timeStamp;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public float getAccuracy() {
        return accuracy;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }
}
