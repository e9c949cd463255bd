// Stand-in for the map SDK's common POI marker (com.didi.sdk.map.common.base.model.HpCommonPoiMarker):
// the marker's POI and whether it is shown.
package com.didi.sdk.map.common.base.model;

import com.sdk.poibase.model.RpcPoi;

public class HpCommonPoiMarker {
    public RpcPoi poi;
    public boolean visible = true;
}
