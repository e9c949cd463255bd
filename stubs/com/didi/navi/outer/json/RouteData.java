// Stand-in for the navigation/map SDK type com.didi.navi.outer.json.RouteData (outside code, not served).
package com.didi.navi.outer.json;

public class RouteData {
}
