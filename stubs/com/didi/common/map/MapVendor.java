// Stand-in for the navigation/map SDK type com.didi.common.map.MapVendor (outside code, not served).
package com.didi.common.map;

public class MapVendor {
}
