// Stand-in for the POI SDK (com.sdk.poibase): a point of interest, its base fields in base_info.
package com.sdk.poibase.model;

import java.io.Serializable;

public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
    public RpcPoiExtendInfo extend_info;
    public String searchId;
    public long curTimeMills;

    public RpcPoi() {
    }

    public RpcPoi(RpcPoiBaseInfo baseInfo) {
        this.base_info = baseInfo;
    }

    /** A POI is usable when it has base info with a non-zero coordinate. */
    public boolean isValid() {
        return base_info != null && (base_info.lat != 0 || base_info.lng != 0);
    }

    @Override
    public String toString() {
        return base_info == null ? "RpcPoi{}" : "RpcPoi{" + base_info.displayname + " " + base_info.lat + "," + base_info.lng + "}";
    }
}
