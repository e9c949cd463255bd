package com.didi.sdk.business.api;

/** Another name for {@link LocationProvider} (the driver's city). */
public final class CityProvider {
    private CityProvider() {
    }

    public static LocationProvider getInstance() {
        return LocationProvider.getInstance();
    }
}
