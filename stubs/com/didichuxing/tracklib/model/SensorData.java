// Stand-in for the tracklib safety-tracking SDK (com.didichuxing.tracklib, not served):
// one sensor sample.
package com.didichuxing.tracklib.model;

public interface SensorData extends TimestampedData {
    float[] getData();
}
