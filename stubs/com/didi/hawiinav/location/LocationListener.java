// Stand-in for the navigation SDK's (hawaii) location listener that a location source feeds.
package com.didi.hawiinav.location;

public interface LocationListener {
    void onLocationChanged(positioning.Location location);
}
