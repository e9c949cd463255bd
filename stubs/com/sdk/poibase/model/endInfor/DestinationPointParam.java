// Stand-in for the POI SDK (com.sdk.poibase): the destination lookup request.
package com.sdk.poibase.model.endInfor;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;

public class DestinationPointParam implements Serializable {
    public int productid;
    public String accKey;
    public int accessKeyId;
    public RpcPoiBaseInfo currentAddress;
    public float userLocAccuracy;
    public String userLocProvider;
    public RpcPoiBaseInfo searchTargetAddress;
    public String coordinateType;
    public String token;
    public String callerId;
    public String passengerId;
    public String requestSourceType;
    public RpcPoiBaseInfo preChooseStartPoi;
    public RpcPoiBaseInfo preChooseDestationPoi;
    public String requesterType;
}
