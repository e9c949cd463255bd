// Stand-in for the navigation/map SDK type com.didi.map.outer.model.Marker (outside code, not served):
// keeps its title, position, anchor and z-index, and whether it was removed from the map.
package com.didi.map.outer.model;

public class Marker {
    private String title;
    private LatLng position;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private float zIndex;
    private boolean removed;

    public Marker() {
    }

    public Marker(String title, LatLng position) {
        this.title = title;
        this.position = position;
    }

    public String getTitle() { return title; }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public void setAnchor(float u, float v) { anchorU = u; anchorV = v; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public float getZIndex() { return zIndex; }
    public void remove() { removed = true; }
    public boolean isRemoved() { return removed; }
}
