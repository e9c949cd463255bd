// Stand-in for the common map SDK's drawn line: its style and current points.
package com.didi.common.map.model;

import java.util.ArrayList;
import java.util.List;

import element.MapElement;

public class Line implements MapElement {
    public final CommonPolyline options;
    private final List<LatLng> points = new ArrayList<>();

    public Line(CommonPolyline options) {
        this.options = options;
        points.addAll(options.points);
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }
}
