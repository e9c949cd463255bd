// Stand-in for the map router SDK's wait contract (com.didichuxing.map.maprouter.sdk.base.IWaitRouteContract).
package com.didichuxing.map.maprouter.sdk.base;

public interface IWaitRouteContract extends IRouteContract {
    boolean isCustomWait();
}
