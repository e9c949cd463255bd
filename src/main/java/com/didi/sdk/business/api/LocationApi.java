package com.didi.sdk.business.api;

/**
 * The driver's locating, as the location module provides it (registered in
 * META-INF/services/com.didi.sdk.business.api.LocationApi) and {@link LocationProvider} hands it on.
 */
public interface LocationApi {

    /** The last fix, or null before the first one. */
    LocationInfo getLocation();

    void addLocationListener(LocationListener listener);

    void removeLocationListener(LocationListener listener);

    /** Asks for one fix, handed to the listener. */
    void requestLocation(CityLocator.LocationUpdateListener listener);

    /** Whether the system location switch is on. */
    boolean isLocationSwitchOn();

    /** 1 when the app may locate, 0 when it may not. */
    int getPermissionState();

    /** Sets the locate interval (ms). */
    void setInterval(long intervalMillis);

    void stop();

    String getCityId();

    String getCityName();

    /** A location fix. */
    interface LocationInfo {
        double getLatitude();

        double getLongitude();

        /** Whether the fix came from GPS (rather than the network). */
        boolean isGps();
    }

    interface LocationListener {
        void onLocationChanged(LocationInfo location);

        void onLocationError(int errCode);
    }

    /** A listener that only needs the callbacks it overrides. */
    class LocationListenerAdapter implements LocationListener {
        @Override
        public void onLocationChanged(LocationInfo location) {
        }

        @Override
        public void onLocationError(int errCode) {
        }
    }
}
