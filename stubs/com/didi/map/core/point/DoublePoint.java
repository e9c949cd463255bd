// Stand-in for the navigation/map SDK type com.didi.map.core.point.DoublePoint (outside code, not served).
package com.didi.map.core.point;

public class DoublePoint {
}
