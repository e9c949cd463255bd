package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/**
 * One location candidate in the location server's answer (GCJ-02).
 */
public class location_info_t {
    public double lon_gcj;
    public double lat_gcj;
    public int accuracy;
    public double confidence;
}
