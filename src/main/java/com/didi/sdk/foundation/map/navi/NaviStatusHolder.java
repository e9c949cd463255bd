package com.didi.sdk.foundation.map.navi;

import com.didi.sdk.business.api.MapData;

/**
 * Whether a navigation started from the map service is in progress, and where it goes.
 */
public final class NaviStatusHolder {

    private static final NaviStatusHolder INSTANCE = new NaviStatusHolder();

    private volatile boolean navigating;
    private volatile MapData.Coordinate destination;
    private volatile String address;
    private volatile int type;

    private NaviStatusHolder() {
    }

    public static NaviStatusHolder getInstance() {
        return INSTANCE;
    }

    public boolean isNavigating() {
        return navigating;
    }

    public void setNavigating(boolean navigating) {
        this.navigating = navigating;
    }

    public void start(MapData.Coordinate destination, String address, int type) {
        this.destination = destination;
        this.address = address;
        this.type = type;
        this.navigating = true;
    }

    public MapData.Coordinate getDestination() {
        return destination;
    }

    public String getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }
}
