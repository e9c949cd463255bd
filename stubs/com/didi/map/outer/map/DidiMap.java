// Stand-in for the navigation/map SDK type com.didi.map.outer.map.DidiMap (outside code, not served).
package com.didi.map.outer.map;

public class DidiMap {
    public static class ViewBounds {
    }
    public static interface OnMapLoadedListener {
    }
    public static interface OnMapClickListener {
    }
}
