// Stand-in for the VDR SDK's entity com.didi.vdr.entity.FLPPosition: a fused fix handed to the VDR.
package com.didi.vdr.entity;

public class FLPPosition {
    public final double lon;
    public final double lat;
    public final long ts;
    public final float accuracy;
    public final float bearing;
    public final int coordinateType;
    public int flpStrategyVersion;

    public FLPPosition(double lon, double lat, long ts, float accuracy, float bearing, int coordinateType) {
        this.lon = lon;
        this.lat = lat;
        this.ts = ts;
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.coordinateType = coordinateType;
    }

    public void setFlpStrategyVersion(int version) {
        flpStrategyVersion = version;
    }
}
