// Stand-in for the VDR SDK's location entity: a dead-reckoned fix and its time stamp (ms).
package com.didi.vdr.entity;

public class DidiVDRLocation {
    public double lat;
    public double lon;
    public long ts;
    public int src;
}
