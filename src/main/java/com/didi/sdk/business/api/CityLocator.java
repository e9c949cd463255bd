package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

/** Callbacks of the city-id lookup and of one-shot location requests. */
public final class CityLocator {

    private CityLocator() {
    }

    /** Answer of one city-id request. */
    public interface CityIdCallback {
        void onCityId(@NonNull String cityId);

        void onError();
    }

    /** Told whenever the city id changes. */
    public interface CityIdListener {
        void onCityId(@NonNull String cityId);
    }

    /** A location fix handed to {@link LocationUpdateListener}. */
    public static class LocationResult {
        public final double latitude;
        public final double longitude;

        public LocationResult(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /** Receives the fix asked for by {@link LocationProvider#requestLocation}. */
    public abstract static class LocationUpdateListener {
        public abstract void onLocationChanged(LocationResult address);
    }
}
