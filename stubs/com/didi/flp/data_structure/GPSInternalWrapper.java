// Stand-in for the fused-location (flp) SDK data type: one buffered GPS fix (time in seconds) and
// its transition weights to the track graph's links.
package com.didi.flp.data_structure;

import java.util.HashMap;
import java.util.Map;

public class GPSInternalWrapper {
    public long timeStamp;
    public double lon;
    public double lat;
    public final Map<String, Double> transMatrix = new HashMap<>();
}
