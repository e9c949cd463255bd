// Stand-in for the navigation/map SDK type com.didi.common.map.MapVendor (outside code, not served):
// the map vendors the SDK can draw with.
package com.didi.common.map;

public enum MapVendor {
    DIDI,
    GOOGLE,
    TENCENT,
    AMAP,
    DMAP_ONLY,
    EMPTY_MAP
}
