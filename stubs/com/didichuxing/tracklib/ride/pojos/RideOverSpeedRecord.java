// Stand-in for the tracklib safety-tracking SDK (com.didichuxing.tracklib, not served):
// one over-speed fix reported for a ride.
package com.didichuxing.tracklib.ride.pojos;

public class RideOverSpeedRecord {
    public double lat;
    public double lng;
    public double speed;
    public long time;
    public float accuracy;
}
