// Stand-in for the POI SDK (com.sdk.poibase): a point of interest, its base fields in base_info.
package com.sdk.poibase.model;

import java.io.Serializable;

public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;

    public RpcPoi() {
    }

    public RpcPoi(RpcPoiBaseInfo baseInfo) {
        this.base_info = baseInfo;
    }

    @Override
    public String toString() {
        return base_info == null ? "RpcPoi{}" : "RpcPoi{" + base_info.displayname + " " + base_info.lat + "," + base_info.lng + "}";
    }
}
