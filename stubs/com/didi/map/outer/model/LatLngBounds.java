// Stand-in for the navigation/map SDK type com.didi.map.outer.model.LatLngBounds (outside code, not served).
package com.didi.map.outer.model;

public class LatLngBounds {
}
