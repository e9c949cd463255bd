// Stand-in for the POI SDK (com.sdk.poibase): one way point of a route search.
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;

public class WayPointDataPair implements Serializable {
    public RpcPoi rpcPoi;

    @Override
    public String toString() {
        return "WayPointDataPair{" + rpcPoi + "}";
    }
}
