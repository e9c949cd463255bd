// Stand-in for the map router SDK's contract (com.didichuxing.map.maprouter.sdk.base.MapRouterContract).
package com.didichuxing.map.maprouter.sdk.base;

public interface MapRouterContract {

    /** The map router's view, an entrance of the navigation. */
    interface IMapRouterView extends NavEntrances.Entrance {
    }
}
