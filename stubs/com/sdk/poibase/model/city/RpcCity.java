// Stand-in for the POI SDK (com.sdk.poibase): a city of the city list.
package com.sdk.poibase.model.city;

import java.io.Serializable;

public class RpcCity implements Serializable {
    public int cityId;
    public String name;
    public String group;
    public float lat;
    public float lng;
}
