// Stand-in for the navigation/map SDK type com.didi.navi.outer.navigation.FutureTrafficDescriptor (outside code, not served):
// the future-traffic tag shown on a route.
package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

public class FutureTrafficDescriptor {
    public String toastInfo;
    public LatLng tagPosition;
    public String tagValue;

    @Override
    public String toString() {
        return "FutureTrafficDescriptor{toastInfo='" + toastInfo + "', tagPosition=" + tagPosition + ", tagValue='" + tagValue + "'}";
    }
}
