// Stand-in for the tracklib safety-tracking SDK (com.didichuxing.tracklib, not served):
// a location fix as the SDK's checkers read it.
package com.didichuxing.tracklib;

public interface ILocation {
    double getLatitude();

    double getLongitude();

    float getSpeed();

    float getAccuracy();

    long getTimeStamp();
}
