// Stand-in for the map SDK's com.didi.sdk.map.common.base.model.CommonAddressResult: a chosen
// address (its POI, whether it came from a fence, its name) with the destination extras.
package com.didi.sdk.map.common.base.model;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;

import java.util.List;

public class CommonAddressResult {
    private final RpcPoi poi;
    private final boolean fromFence;
    private final String name;
    private String language;
    private List<String> geofenceTags;
    private List<RpcPoi> recEndPoints;
    private FenceInfo fenceInfo;
    private String bussType;
    private String revertOrigin;
    private RpcPoi destinationPoi;

    public CommonAddressResult(RpcPoi poi, boolean fromFence, String name) {
        this.poi = poi;
        this.fromFence = fromFence;
        this.name = name;
    }

    public RpcPoi getPoi() { return poi; }
    public RpcPoi getAddress() { return poi; }
    public boolean isFromFence() { return fromFence; }
    public String getName() { return name; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public List<String> getGeofenceTags() { return geofenceTags; }
    public void setGeofenceTags(List<String> geofenceTags) { this.geofenceTags = geofenceTags; }
    public List<RpcPoi> getRecEndPoints() { return recEndPoints; }
    public void setRecEndPoints(List<RpcPoi> recEndPoints) { this.recEndPoints = recEndPoints; }
    public FenceInfo getFenceInfo() { return fenceInfo; }
    public void setFenceInfo(FenceInfo fenceInfo) { this.fenceInfo = fenceInfo; }
    public String getBussType() { return bussType; }
    public void setBussType(String bussType) { this.bussType = bussType; }
    public String getRevertOrigin() { return revertOrigin; }
    public void setRevertOrigin(String revertOrigin) { this.revertOrigin = revertOrigin; }
    public RpcPoi getDestinationPoi() { return destinationPoi; }
    public void setDestinationPoi(RpcPoi destinationPoi) { this.destinationPoi = destinationPoi; }
}
