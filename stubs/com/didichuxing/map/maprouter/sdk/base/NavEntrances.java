// Stand-in for the map router SDK's navigation entrances (com.didichuxing.map.maprouter.sdk.base.NavEntrances).
package com.didichuxing.map.maprouter.sdk.base;

public final class NavEntrances {
    private NavEntrances() {
    }

    /** A navigation entrance (view) bound to a context. */
    public interface Entrance {
    }
}
