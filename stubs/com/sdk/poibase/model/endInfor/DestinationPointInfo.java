// Stand-in for the POI SDK (com.sdk.poibase): the destination lookup answer (the result POI, the
// recommended end points around it, fence and parking info).
package com.sdk.poibase.model.endInfor;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class DestinationPointInfo implements Serializable {
    public int errno;
    public String searchId;
    public int cityId;
    public String language;
    public RpcPoi result_poi;
    public RpcPoi destination_poi;
    public ArrayList<RpcPoi> recEndPoints = new ArrayList<>();
    public ArrayList<String> geofenceTags;
    public FenceInfo dropOffFenceInfoArray;
    public DestationParkInfor parkInfor;

    public RpcPoi getResultPoi() { return result_poi; }
    public RpcPoi getDestinationPoi() { return destination_poi; }
    public ArrayList<RpcPoi> getRecEndPoints() { return recEndPoints; }
}
