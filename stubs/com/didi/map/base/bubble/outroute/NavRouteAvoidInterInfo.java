// Stand-in for the navigation/map SDK type com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo (outside code, not served).
package com.didi.map.base.bubble.outroute;

public class NavRouteAvoidInterInfo {
}
