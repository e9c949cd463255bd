// Stand-in for the navigation/map SDK type com.didi.navi.outer.json.DriverRouteParamReq (outside code, not served).
package com.didi.navi.outer.json;

public class DriverRouteParamReq {
    /** One pass point of a route request. */
    public static class RouteParam {
        public com.didi.map.outer.model.LatLng point;

        public RouteParam(com.didi.map.outer.model.LatLng point) {
            this.point = point;
        }
    }

    /** The same pass point under its obfuscated SDK name. */
    public static class hundredtwelvektvli_2 extends RouteParam {
        public hundredtwelvektvli_2(com.didi.map.outer.model.LatLng point) {
            super(point);
        }
    }
    public enum DriverSourceType {
        SourceTypeHonghu,
        SourceTypeHxz
    }
}
