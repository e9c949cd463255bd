// Stand-in for the map-business SDK's protobuf enum NetworkState (com.didi.mapbizinterface.protobuf).
package com.didi.mapbizinterface.protobuf;

public enum NetworkState {
    NET_UNKNOWN,
    NET_WIFI,
    NET_2G,
    NET_3G,
    NET_4G
}
