package com.didi.sdk.business.api;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A coordinate supplied from outside the location SDK (e.g. a corrected position). */
public final class ExternalLocation {

    private ExternalLocation() {
    }

    public static final int COORDINATE_WGS84 = 1;
    public static final int COORDINATE_GCJ02 = 2;

    @IntDef({COORDINATE_WGS84, COORDINATE_GCJ02})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CoordinateTypeDef {
    }

    public interface ExternalLocationSource {
        ExternalCoordinate get();
    }

    public static class ExternalCoordinate {
        public final double lat;
        public final double lng;

        public ExternalCoordinate(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }
}
