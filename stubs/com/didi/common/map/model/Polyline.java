// Stand-in for the common map SDK's polyline (com.didi.common.map.model.Polyline).
package com.didi.common.map.model;

public class Polyline {
    public static class Segment {
    }
}
