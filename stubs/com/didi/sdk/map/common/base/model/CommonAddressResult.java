// Stand-in for the map SDK's com.didi.sdk.map.common.base.model.CommonAddressResult: a chosen
// address (its POI, whether it came from a fence, its name) with the destination extras.
package com.didi.sdk.map.common.base.model;

import com.didi.common.map.model.LatLng;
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
    private String abTestId;
    private String requestId;
    private RpcPoi originalAddress;
    private LatLng originalPosition;
    private RpcPoi centerPoi;
    private boolean showPassengerGuide;
    public LatLng getPosition() { return poi == null || poi.base_info == null ? null : new LatLng(poi.base_info.lat, poi.base_info.lng); }
    public void setAbTestId(String abTestId) { this.abTestId = abTestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
    public void setOriginalAddress(RpcPoi originalAddress) { this.originalAddress = originalAddress; }
    public void setOriginalPosition(LatLng originalPosition) { this.originalPosition = originalPosition; }
    public void setCenterPoi(RpcPoi centerPoi) { this.centerPoi = centerPoi; }
    public RpcPoi getCenterPoi() { return centerPoi; }
    public void setShowPassengerGuide(boolean showPassengerGuide) { this.showPassengerGuide = showPassengerGuide; }
}
