// Stands in for the common map SDK's polyline data: its points and per-segment styles.
package com.didi.common.map.model;

import java.util.ArrayList;
import java.util.List;

public class CommonPolyline {
    public final List<LatLng> points = new ArrayList<>();
    public Style[] styles;

    /** One segment style: colour and width. */
    public static class Style {
        public int color;
        public int width;
    }
}
