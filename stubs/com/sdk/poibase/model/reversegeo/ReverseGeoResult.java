// Stand-in for the POI SDK (com.sdk.poibase): answer of a reverse-geocode request.
package com.sdk.poibase.model.reversegeo;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ReverseGeoResult implements Serializable {
    public int errno;
    public String errmsg;
    public ArrayList<RpcPoiBaseInfo> rego_result;
}
