// Stand-in for the tracklib safety-tracking SDK (com.didichuxing.tracklib, not served):
// the driver and app keys the app gives the tracker.
package com.didichuxing.tracklib;

public interface ITrackerContext {
    String getToken();

    String getDriverId();

    int getBizType();

    int getDataSourceType();

    Country getCountry();

    GPSCoordinate getGPSCoordinate();

    AppSource getAppSource();

    String getAppKey();

    String getAppSecret();
}
