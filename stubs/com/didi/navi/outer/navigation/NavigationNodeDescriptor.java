// Stand-in for the navigation/map SDK type com.didi.navi.outer.navigation.NavigationNodeDescriptor (outside code, not served):
// one pass point of a planned route.
package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

public class NavigationNodeDescriptor {
    public int coorIndex;
    public LatLng targetPoint;
    public int passPointIndex;
    public boolean hasArrived;
    public LatLng poiLatLng;
    public String poiName;
    public String poiUID;
    public String address;
}
