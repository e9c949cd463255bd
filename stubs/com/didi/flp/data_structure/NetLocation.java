// Stand-in for the fused-location (flp) SDK data type: one network location candidate.
package com.didi.flp.data_structure;

public class NetLocation {
    private long timeStamp;
    private double accuracy;
    private double confidence;
    private double lat;
    private double lon;

    public long getTimeStamp() { return timeStamp; }
    public boolean tsIsValid() { return timeStamp > 0; }
    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }
    public double getAccuracy() { return accuracy; }
    public void setAccuracy(double accuracy) { this.accuracy = accuracy; }
    public double getConfidence() { return confidence; }
    public void setConfidence(double confidence) { this.confidence = confidence; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
}
