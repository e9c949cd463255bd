// Stand-in for the navigation/map SDK type com.didi.navi.outer.json.RouteJson (outside code, not served).
package com.didi.navi.outer.json;

public class RouteJson {
    public static class RouteJsonItem {
    }
}
