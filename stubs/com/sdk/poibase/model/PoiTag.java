// Stand-in for the POI SDK (com.sdk.poibase): a named tag of a POI.
package com.sdk.poibase.model;

import java.io.Serializable;

public class PoiTag implements Serializable {
    public String name;
}
