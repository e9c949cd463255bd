package com.didi.sdk.business.api;

/** Map value types. */
public final class MapData {

    private MapData() {
    }

    /** A point on the map. */
    public static class Coordinate {
        public final double latitude;
        public final double longitude;

        public Coordinate(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
