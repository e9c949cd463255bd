// Stand-in for the map SDK's com.didi.sdk.map.common.base.PoiCallback: told of the POI found for a point.
package com.didi.sdk.map.common.base;

import com.sdk.poibase.model.RpcPoi;

public interface PoiCallback {
    void onPoiResult(RpcPoi poi);
}
