// Stand-in for the POI SDK (com.sdk.poibase): parking info of a destination (park lines as text).
package com.sdk.poibase.model.endInfor;

import java.io.Serializable;

public class DestationParkInfor implements Serializable {
    public String parkLineList;
}
