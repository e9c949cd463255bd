// Stand-in for the navigation/map SDK type com.didi.map.alpha.maps.internal.LableMarkerManager (outside code, not served).
package com.didi.map.alpha.maps.internal;

public class LableMarkerManager {
    public static class BubblesSwitch {
    }
}
