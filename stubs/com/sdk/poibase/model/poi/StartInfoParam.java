// Stand-in for the POI SDK's start-info request: the reverse point, the user's fix and who asks.
package com.sdk.poibase.model.poi;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public class StartInfoParam {
    public int productid;
    public String acckey;
    public double reverseLng;
    public double reverseLat;
    public float accuracy;
    public String provider;
    public double userLng;
    public double userLat;
    public String callerId;
    public boolean isPassenger;
    public String coordinateType;
    public String token;
    public String passengerId;
    public long departureTime;
    public String mapSdkType;
    public int filterRec;
    public String lang;
    public int requsterType;
    public RpcPoi orderStartPoint;
    public RpcPoiBaseInfo destPoint;
    public String requestSrcType;
    public String requestScene;
    public String orderId;
}
