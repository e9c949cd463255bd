// Stand-in for the map SDK's location provider handed to a departure relocation request.
package com.didi.common.map.model;

public interface LocationProvider {
    LatLng getLocation();
}
