// Stand-in for the POI SDK (com.sdk.poibase): the parameters of a reverse-geocode request.
package com.sdk.poibase.model.reversegeo;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import userinfo.UserInfo;

public class ReverseGeoParam {
    public int productid;
    public String accKey;
    public String callerId;
    public UserInfo getUserInfoCallback;
    public String requester_type;
    public String mapType;
    public String lang;
    public RpcPoiBaseInfo currentAddress;
    public RpcPoiBaseInfo targetAddress;
    public String userLocAccuracy;
    public String userLocProvider;
    public String coordinate_type;
}
