// Stand-in for the navigation/map SDK type com.didi.map.outer.map.MapView (outside code, not served).
package com.didi.map.outer.map;

public class MapView {
}
