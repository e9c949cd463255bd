package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.Cgi;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;

import java.util.ArrayList;
import java.util.List;

/**
 * A network-location request: the scanned Wi-Fi and cells, an optional GPS fix, and valid_flag
 * (the ValidFlagEnum ordinal saying which of them are there).
 */
public class LocationServiceRequest {
    public int valid_flag;
    public List<LocDataDef.LocWifiInfo> wifis = new ArrayList<>();
    public List<Cgi> cells = new ArrayList<>();
    /** The serving cell (cellid_bsid 0 when none) and its neighbours. */
    public CellInfo cell = new CellInfo();
    public double gps_lng;
    public double gps_lat;
    public float gps_accuracy;
    public int gps_flag;
    public long timestamp;

    public static class CellInfo {
        public long cellid_bsid;
        public List<Cgi> neighcells = new ArrayList<>();
    }
}
