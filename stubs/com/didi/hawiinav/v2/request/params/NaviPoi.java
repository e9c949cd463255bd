// Stand-in for the navigation/map SDK type com.didi.hawiinav.v2.request.params.NaviPoi (outside code, not served).
package com.didi.hawiinav.v2.request.params;

public class NaviPoi {
}
