package com.didi.sdk.business.api;

import spi.ServiceFinder;

/**
 * The driver's position and city for business code, answered by the registered
 * {@link LocationApi}. With none registered: no location (0), empty city, switch off.
 * The {@link LocationConfig} is kept here and is never null.
 */
public final class LocationProvider {

    private static final LocationProvider INSTANCE = new LocationProvider();

    private volatile LocationConfig locationConfig = new LocationConfig();

    private LocationProvider() {
    }

    public static LocationProvider getInstance() {
        return INSTANCE;
    }

    public static LocationProvider get() {
        return INSTANCE;
    }

    public static LocationProvider instance() {
        return INSTANCE;
    }

    private static LocationApi api() {
        return ServiceFinder.find(LocationApi.class).get();
    }

    public LocationConfig getLocationConfig() {
        return locationConfig;
    }

    public void setLocationConfig(LocationConfig config) {
        if (config != null) {
            this.locationConfig = config;
        }
    }

    public LocationApi.LocationInfo getLocation() {
        LocationApi api = api();
        return api == null ? null : api.getLocation();
    }

    public double getLatitude() {
        LocationApi.LocationInfo info = getLocation();
        return info == null ? 0d : info.getLatitude();
    }

    public double getLongitude() {
        LocationApi.LocationInfo info = getLocation();
        return info == null ? 0d : info.getLongitude();
    }

    public double getLat() {
        return getLatitude();
    }

    public double getLng() {
        return getLongitude();
    }

    /** Latitude of the current fix (the SDK already smooths it). */
    public double avgLat() {
        return getLatitude();
    }

    public double avgLng() {
        return getLongitude();
    }

    public String getCityId() {
        LocationApi api = api();
        String id = api == null ? null : api.getCityId();
        return id == null ? "" : id;
    }

    public String getCityName() {
        LocationApi api = api();
        String name = api == null ? null : api.getCityName();
        return name == null ? "" : name;
    }

    public void addLocationListener(LocationApi.LocationListener listener) {
        LocationApi api = api();
        if (api != null) {
            api.addLocationListener(listener);
        }
    }

    public void removeLocationListener(LocationApi.LocationListener listener) {
        LocationApi api = api();
        if (api != null) {
            api.removeLocationListener(listener);
        }
    }

    public void requestLocation(CityLocator.LocationUpdateListener listener) {
        LocationApi api = api();
        if (api != null) {
            api.requestLocation(listener);
        }
    }

    public boolean isLocationSwitchOn() {
        LocationApi api = api();
        return api != null && api.isLocationSwitchOn();
    }

    public int getPermissionState() {
        LocationApi api = api();
        return api == null ? 0 : api.getPermissionState();
    }

    public void setInterval(long intervalMillis) {
        LocationApi api = api();
        if (api != null) {
            api.setInterval(intervalMillis);
        }
    }

    public void setLocateInterval(long intervalMillis) {
        setInterval(intervalMillis);
    }

    public void stop() {
        LocationApi api = api();
        if (api != null) {
            api.stop();
        }
    }
}
