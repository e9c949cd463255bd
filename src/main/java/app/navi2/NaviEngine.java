/*
 * Declares the operations a navigation engine offers its callers. These cover feeding location and
 * raw GPS data, and requesting, building and switching routes. They also cover per-route figures
 * such as distance, duration, traffic lights, jam index, tags and segments, and control of voice
 * playback, day/night, traffic and display modes. Most per-route queries take a long route id, the
 * same type returned by getAllRouteIds and getSelectedRouteId.
 */
package app.navi2;

import com.didi.hawiinav.core.enlarge.EnlargeData.EnlargeInfo;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGTemporaryVoiceTypeEnum;
import com.didi.hawiinav.swig.RGTemporaryVoice_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;
import com.didi.navi.outer.json.RouteJson.RouteJsonItem;

import java.util.List;

import lane.LaneData.LaneGuide;
import matching.MatchedRouteInfo;
import navigation.guide.Route;
import routing.RouteData.MarkerSection;
import routing.RouteData.RoutePlan;
import routing.RouteData.RouteRequest;
import routing.RouteData.RouteSegment;
import routing.RouteData.SegmentDetail;
import routing.RouteData.SegmentModel;
import traffic.TrafficRemainInfo;

/**
 * 导航引擎接口
 */
public interface NaviEngine {


    public void setZoomLevel(int zoom);

    void clearCache();

    /**
     * Takes the position in from and the raw fix in rawLocation as separate LatLng values,
     * together with speed, bearing, altitude, a type code and an int array.
     */
    void updateLocation(int type, double speed, LatLng from, int bearing, double altitude, LatLng rawLocation, int[] list);

    RGGPSPoint_t getGpsPoint(long routeId);

    void setRouteRefreshEnabled(boolean b);

    boolean isNavigating();

    void setMp3PkgDirName(String ngDaten);

    int getRouteIndex(int i);

    String getRouteTag(long l);

    int getRouteType(long mainRouteId);

    String getRouteSummary(long selectRouteId);

    void reset();

    String getRouteLabel(long displayRouteId);

    boolean setDayNight(boolean isDay);

    int getJamIndex(long mainRouteId);

    int getRouteSegment(long selectRouteId, int mainPathDistance);

    List<Long> getAllRouteIds();

    String getCurrentRouteName();

    LaneGuide getRouteCongestion(long backupRouteId);

    long getSelectedRouteId();

    TrafficRemainInfo getRemainTrafficInfo(int i);

    MatchedRouteInfo getMatchedRouteInfo();

    float getTurnDistancePercent();

    /**
     * Route information comes both per id here and as a whole list through getRouteList, in each
     * case as NavigationPlanDescriptor values.
     */
    NavigationPlanDescriptor getRouteInfo(long l);

    List<MarkerSection> getMarkerSections(long l);

    String getCurrentRoadName();

    SegmentDetail getSegmentDetail(long displayRouteId);

    void closeCurrentMJO();

    void setTrafficEventPoints(long id, List<TrafficEventRoutePoint> trafficEventRoutePoints);

    boolean isRouteValid(long i, int i2);

    void navPushData(int i, String str);

    void playTemporaryVoice(RGTemporaryVoice_t rGTemporaryVoice_t);

    void setRouteData(List<RouteJsonItem> list);

    void setDynamicRouteState(boolean z);

    /**
     * Route shape is delivered through a caller-supplied int array rather than a return value, and
     * the method returns nothing.
     */
    void fetchRouteShape(long routeId, int[] routeShapePdf);

    void setSimTickCountCallBack(boolean z);

    void simTickCountIncrease();

    boolean isRouteReady();

    void switchRoute(Route bestRoute, int i);

    long getRouteTotalTime();

    List<NavigationPlanDescriptor> getRouteList();

    int getRouteStyle(long routeId);

    long getRouteDistance(long routeId);

    long getRemainTime();

    void playVoiceType(RGTemporaryVoiceTypeEnum rGTemporaryVoiceTypeEnum);

    int getTrafficLightCount(long routeId);

    void setTrafficMode(int mode);

    String getNGVoiceContent(int eventId);

    void setDisplayMode(int mode);

    String getEngineName();

    boolean playMannalVoice();

    void setPaused(boolean b);

    RouteRequest getRouteStatistics();

    /**
     * Unlike the other per-route queries, this one takes the route id as a String, plus a boolean
     * flag.
     */
    EnlargeInfo getEnlargeInfo(String routeId, boolean useOriginalId);

    SegmentModel getSegmentModel();

    /**
     * buildRoutePlan takes a start, an end and exactly two waypoints and returns a RoutePlan,
     * while requestRoute takes its waypoints as an int array and returns nothing.
     */
    RoutePlan buildRoutePlan(LatLng from, LatLng to, LatLng waypoint1, LatLng waypoint2);

    void requestRoute(LatLng from, LatLng to, int i, double v, int[] waypoint);

    List<RouteSegment> getSections(long routeId);

    /**
     * Takes two caller-supplied int arrays for lane data and also returns an int.
     */
    int computeLaneInfo(long id, int i, int[] laneInfoPdf, int[] laneInfoSizePdf);

    int getEventCount(int eventId);

    String getRouteText(long mainRouteId);

    String getRouteDetail(long mainRouteId);

    RouteRequest getRouteRequest();

    /**
     * The destination comes before the source in the argument order.
     */
    int calcDistance(LatLng dst, LatLng src);

    int getRouteCount();

    void setNaviMode(int mode);

    void sendActionToNG(int action);

    int getRouteDuration(long routeId);

    boolean isCharged(long routeId);

    void setVoiceAssistantState(int state);

    List<LatLng> getRoutePoints();

    void setRouteTags(long id, List<RouteTagKey> tags);

    void setNGVoicePlayMode(int i);

    void setTrafficDialogState(long id, boolean isShow);

    void setVoiceEnabled(boolean b);

    /**
     * Accepts raw bytes as a buffer with an offset and a length, followed by a further int
     * argument.
     */
    void pushGpsData(byte[] b, int offset, int length, int i);

    void updateRouteFlags(long routeId, boolean flag1, boolean flag2);
}
