// Stand-in for the navigation/map SDK type com.didi.navi.outer.json.TrafficData (outside code, not served).
package com.didi.navi.outer.json;

public class TrafficData {
}
