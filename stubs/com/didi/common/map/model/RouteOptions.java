// Stands in for the common map SDK's line/polygon options: points, colours, width, z-index.
package com.didi.common.map.model;

import java.util.ArrayList;
import java.util.List;

public class RouteOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int color;
    private int fillColor;
    private int width;
    private int zIndex;
    private boolean visible = true;

    public RouteOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public RouteOptions color(int color) {
        this.color = color;
        return this;
    }

    public RouteOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public RouteOptions width(int width) {
        this.width = width;
        return this;
    }

    public RouteOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public RouteOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getWidth() {
        return width;
    }

    public int getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }
}
