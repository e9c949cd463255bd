package com.didichuxing.bigdata.dp.locsdk;

/**
 * A network location candidate as the location server answers it.
 */
public class LocData {
    public static class LonLat {
        public double lon;
        public double lat;
    }

    public LonLat lonlat = new LonLat();
    public int accuracy;
    public double confidence;
    public double transprob;
    public long timestamp;
    public String coordinateType = DIDILocation.COORDINATE_TYPE_GCJ02;
}
