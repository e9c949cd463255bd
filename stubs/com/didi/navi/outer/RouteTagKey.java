// Stand-in for the navigation/map SDK type com.didi.navi.outer.RouteTagKey (outside code, not served).
package com.didi.navi.outer;

public class RouteTagKey {
}
