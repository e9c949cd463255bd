// Stand-in for the POI SDK (com.sdk.poibase): one end (start or end) of an address search.
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;

public class PoiSelectPointPair implements Serializable {
    public RpcPoi rpcPoi;
    public int addressType;

    public PoiSelectPointPair(RpcPoi rpcPoi) {
        this.rpcPoi = rpcPoi;
    }

    /** The pair is usable when its POI is. */
    public boolean isValid() {
        return rpcPoi != null && rpcPoi.isValid();
    }
}
