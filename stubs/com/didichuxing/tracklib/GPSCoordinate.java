// Stand-in for the tracklib safety-tracking SDK (com.didichuxing.tracklib, not served):
// the coordinate system of the driver's fixes.
package com.didichuxing.tracklib;

public interface GPSCoordinate {
    String getType();
}
