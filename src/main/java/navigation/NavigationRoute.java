/*
 * Read-only contract for one planned route. Implementers expose identity, time and distance, point
 * geometry, waypoints, traffic and traffic-light data, guidance extras and display text through
 * getters. Camera data is the exception and comes through a handler-based method. The interface
 * declares no setters, so it gives callers no way to change a route.
 */
package navigation;

import androidx.annotation.Nullable;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import navidata.PageGuidePicInfo;
import navidata.ToastInfo;
import traffic.model.TrafficEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来描述路线的数据模型
 */
public interface NavigationRoute {

    /**
     * 获取路线唯一id
     *
     * @return 路线唯一id
     */
    String getRouteId();

    LatLng getComparePoint();

    LatLng getDisplayPoint();

    String getRouteName();

    /**
     * 获取总的预估时间
     *
     * @return 总的预估时间
     */
    int getTime();

    List<String> getTextTags();

    int getEta();

    String getEtaDesc();

    /**
     * 获取总的预估长度
     *
     * @return 总的预估长度
     */
    long getDistance();

    int getWayPointFlag();

    /**
     * 获取路线的轨迹点集合
     *
     * @return 轨迹点集合
     */
    List<LatLng> getRoutePoints();

    LineStatus getLineStatus();

    ArrayList<LatLng> getShapePoints();

    List<RouteSectionWithName> getRouteSections();

    ArrayList<Integer> getSectionIndexes();

    /**
     * Hands camera data to the given handler instead of returning it, so callers get results only
     * through CameraDataHandler. The interface does not say on which thread, or how often, the
     * handler runs.
     */
    void getCameraData(CameraDataHandler handler);

    /**
     * 获取结点数据
     *
     * @return 结点数据
     */
    List<NavigationNodeDescriptor> getWayPoints();

    int getTrafficLightCount();

    int getTrafficCount();

    TrafficLightData.TrafficLight getTrafficLight(int i);

    /**
     * Returns raw bytes with no format declared here, and getTrafficEvent does the same. By
     * contrast, getTrafficStatus returns a typed list of TrafficEvent.
     */
    byte[] getExtendData();

    byte[] getTrafficEvent();

    List<TrafficEvent> getTrafficStatus();

    String getAvoidEventId();

    String getTripId();

    int getWayPointIndex(int i);

    String getRouteTag();

    /**
     * May return null, so callers must check the result before use. getPageGuidePicInfo and
     * getBubbleParams carry the same annotation.
     */
    @Nullable
    FutureTrafficDescriptor getFutureTraffic();

    TrafficLightData.TrafficLight getCurrentTrafficLight();

    int getRouteType();

    long getRouteSeq();

    long getRouteTimestamp();

    @Nullable
    PageGuidePicInfo getPageGuidePicInfo();

    List<RouteIntersectionInfo> getIntersections();

    boolean canChangeLane();

    boolean canChangeLaneInArea();

    boolean isShowLastSegment();

    boolean isFastLane();

    ArrayList<ToastInfo> getToastInfos();

    String getColorInfo();

    int getLastTrafficStatus();

    ArrayList<ToastInfo> getExtraToastInfos();

    @Nullable
    List<ClickBlockBubbleParam> getBubbleParams();

    LatLng getStartPoint();

    LatLng getEndPoint();

    String getExtraInfo();

    String getRouteDesc();

    int getRouteState();

    String getRouteLabel();
}
