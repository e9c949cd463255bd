// Stand-in for the navigation/map SDK type routeapi.RouteInfo (outside code, not served):
// what the navigation SDK reads from a planned route.
package routeapi;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import guideinfo.PageGuidePicInfo;
import guideinfo.ToastInfo;
import traffic.model.TrafficEvent;

import routeapi.LightInfo.TrafficLight;

import java.util.ArrayList;
import java.util.List;

public interface RouteInfo {
    String getAvoidEventId();
    long getDistance();
    byte[] getExtendData();
    String getRouteId();
    List<LatLng> getRoutePoints();
    String getRouteTag();
    int getTime();
    byte[] getTrafficEvent();
    List<TrafficEvent> getTrafficStatus();
    List<NavigationNodeDescriptor> getWayPoints();
    void setRouteProxy(RouteProxy routeProxy);
    ArrayList<Integer> getTrafficIndexList();
    String getRouteKey();
    ArrayList<ToastInfo> getToastList();
    LineStatus getLineStatus();
    List<String> getTagList();
    boolean isCharge();
    int getLightCount();
    String getEmptyEventId();
    int getRouteFlag();
    LatLng getFirstSpecialPoint();
    int getSpecialFlag();
    int getUnusedIntAt(int i);
    String getInnerRouteValue();
    List<ClickBlockBubbleParam> getBlockInfos();
    LatLng getSecondSpecialPoint();
    String getDistanceInfo();
    long getDynamicEta();
    String getBlankName();
    ArrayList<LatLng> getTrafficStartPoints();
    TrafficLight getTrafficLight(int i);
    int getArrivedIndex();
    int getGuideIndex();
    LatLng getInnerRoutePos();
    boolean isMotorRoute();
    PageGuidePicInfo getPageGuidePicInfo();
    FutureTrafficDescriptor getFutureTrafficDescriptor();
    TrafficLight getRouteLight();
    boolean isMultiRoute();
    LatLng getTollPoint();
    List<RouteIntersectionInfo> getRouteIntersectionInfo();
    int getHitRestrictType();
    boolean hasRouteProxy();
    String getRouteName();
    ArrayList<ToastInfo> getToastInfoList();
    List<RouteSectionWithName> getRoadNames();
    String getTollChargePrice();
    long getNativeHandle();
    int getEtaTimeSecond();
}
