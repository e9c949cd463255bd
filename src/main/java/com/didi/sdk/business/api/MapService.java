package com.didi.sdk.business.api;

import androidx.annotation.Nullable;

import spi.ServiceFinder;

/**
 * The map for business code: the registered {@link MapServiceProvider}
 * (com.didi.sdk.foundation.map.MapServiceProviderImpl). With none registered, setup does nothing.
 */
public final class MapService {

    private static final MapService INSTANCE = new MapService();

    private MapService() {
    }

    public static MapService getInstance() {
        return INSTANCE;
    }

    @Nullable
    public MapServiceProvider getProvider() {
        return ServiceFinder.find(MapServiceProvider.class).get();
    }

    /** Hands config to the map service (once, at start). */
    public void setup(MapConfig config) {
        MapServiceProvider provider = getProvider();
        if (provider != null) {
            provider.setMapConfig(config);
        }
    }
}
