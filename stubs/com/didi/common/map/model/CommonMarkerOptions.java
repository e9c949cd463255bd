// Stands in for the common map SDK's marker options: position, icon, anchor, z-index, visibility.
package com.didi.common.map.model;

public class CommonMarkerOptions {
    public LatLng position;
    public BitmapDescriptor icon;
    public float anchorU = 0.5f;
    public float anchorV = 1f;
    public int zIndex;
    public boolean visible = true;
}
