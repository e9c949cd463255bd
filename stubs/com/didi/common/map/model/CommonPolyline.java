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
    public int lineType;
    public float width;
    public int lineCap;
    public int lineJoin;
    public String textureName;
    public boolean dotted;
    public double dotSpacing;
    public float zIndex;

    public void setPoints(List<LatLng> points) { this.points.clear(); this.points.addAll(points); }
    public void setLineType(int lineType) { this.lineType = lineType; }
    public void setWidth(float width) { this.width = width; }
    public void setLineCap(int lineCap) { this.lineCap = lineCap; }
    public void setLineJoin(int lineJoin) { this.lineJoin = lineJoin; }
    public void setTextureName(String textureName) { this.textureName = textureName; }
    public void setDotted(boolean dotted) { this.dotted = dotted; }
    public void setDotSpacing(double dotSpacing) { this.dotSpacing = dotSpacing; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
}
