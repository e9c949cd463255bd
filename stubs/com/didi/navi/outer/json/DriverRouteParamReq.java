// Stand-in for the navigation/map SDK type com.didi.navi.outer.json.DriverRouteParamReq (outside code, not served).
package com.didi.navi.outer.json;

public class DriverRouteParamReq {
    public static class hundredtwelvektvli_2 {
    }
    public enum DriverSourceType {
        SourceTypeHonghu,
        SourceTypeHxz
    }
}
