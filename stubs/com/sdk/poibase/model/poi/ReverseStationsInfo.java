// Stand-in for the POI SDK's start-info answer: start and recommended start points, the start
// fence, the drag border and the cards the server attaches.
package com.sdk.poibase.model.poi;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;
import java.util.List;

public class ReverseStationsInfo {
    public int errno;
    public String searchId;
    public int cityId = -1;
    public String language;
    public boolean isShowPassengerGuide;
    public RpcPoi startPoi;
    public List<RpcPoi> startPoints = new ArrayList<>();
    public List<RpcPoi> recStartPoints = new ArrayList<>();
    public List<RpcPoi> recDestination;
    public List<RpcPoi> grayStartPoints;
    public FenceInfo startFenceInfo;
    public DragBorderInfo dragBorderInfo;
    public Object depatureRecCardInfor;
    public StationInfo stationInfo;
    public Object stationInfoV2;

    public RpcPoi getStartPoi() { return startPoi; }
    public List<RpcPoi> getStartPoints() { return startPoints; }
    public List<RpcPoi> getRecStartPoints() { return recStartPoints; }

    public static class DragBorderInfo {
        public RpcPoi centerPos;
    }
}
