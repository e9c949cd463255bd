// Stand-in for the navigation/map SDK type com.didi.hawiinav.v2.request.params.NaviPoi (outside code, not served):
// a route end point.
package com.didi.hawiinav.v2.request.params;

import com.didi.map.outer.model.LatLng;

public class NaviPoi {
    public LatLng point;
    public String name;

    public NaviPoi(LatLng point) {
        this.point = point;
    }
}
