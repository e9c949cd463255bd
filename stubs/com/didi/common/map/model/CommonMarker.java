// Stands in for the common map SDK's marker record an info window is bound to.
package com.didi.common.map.model;

public class CommonMarker {
    public final CommonMarkerOptions options;

    public CommonMarker(CommonMarkerOptions options) {
        this.options = options;
    }
}
