// Stand-in for the POI SDK (com.sdk.poibase): base fields of a point of interest.
package com.sdk.poibase.model;

import java.io.Serializable;

public class RpcPoiBaseInfo implements Serializable {
    public String poi_id;
    public String displayname;
    public String address;
    public String addressAll;
    public double lat;
    public double lng;
    public int city_id;
    public String city_name;
    public String srctag;
    public java.util.List<PoiTag> poi_tag;
    public String countryCode;
    public String specialPoiTag;
    public int countryId;
    public String coordinate_type;
}
