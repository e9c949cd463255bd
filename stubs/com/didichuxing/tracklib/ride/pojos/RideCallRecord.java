// Stand-in for the tracklib safety-tracking SDK (com.didichuxing.tracklib, not served):
// a speed/position snapshot of a call (start, peak or end), stamped when updated.
package com.didichuxing.tracklib.ride.pojos;

public class RideCallRecord {
    public final int type;
    public double speed;
    public double lat;
    public double lng;
    public long time;

    public RideCallRecord(int type) {
        this.type = type;
    }

    public void update(double speed, double lat, double lng) {
        this.speed = speed;
        this.lat = lat;
        this.lng = lng;
        this.time = System.currentTimeMillis();
    }

    public void clear() {
        speed = 0;
        lat = 0;
        lng = 0;
        time = 0;
    }
}
