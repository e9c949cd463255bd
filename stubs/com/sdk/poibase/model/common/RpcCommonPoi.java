// Stand-in for the POI SDK (com.sdk.poibase): a saved common address (home type 3, company type 4).
package com.sdk.poibase.model.common;

import java.io.Serializable;

public class RpcCommonPoi implements Serializable {
    public int type;
    public String name;
    public String poi_id;
    public String displayName;
    public String address;
    public String addressDetail;
    public double latitude;
    public double longitude;
    public int cityId;
    public String cityName;
    public int countryID;
    public String countryCode;
    public String searchId;
    public String srcTag;
    public String specialPoiTag;
}
