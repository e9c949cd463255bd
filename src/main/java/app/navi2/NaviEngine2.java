/*
 * Declares the navigation engine's contract as a single interface with no fields, state or default
 * bodies, so behaviour, threading and required call order all come from the implementing class.
 * The members cover registering listeners, observers and callbacks; start, pause, resume, stop and
 * destroy calls; feeding in route data as objects, lists or raw byte arrays; and querying routes,
 * traffic, matched points, voice content and debug strings. Parameters carry only positional
 * names, so a caller must look at an implementation to learn each argument's meaning and units.
 */
package app.navi2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawiinav.core.engine.car.CarEngineCallback;
import com.didi.hawiinav.core.enlarge.EnlargeMapCache;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;
import com.didi.navi.outer.json.NaviJsonModels;
import com.didi.navi.outer.json.NaviRouteData;
import com.didi.navi.outer.json.RouteDownloader;

import app.match.MatchedRouteCallback;
import app.match.MatchedRouteInfo;
import app.route.RouteModels;
import o3.NaviFlag;
import event.NaviEvent;
import navigation.GuideModels;
import navigation.LocationPoint;
import navigation.NaviObserver;
import navigation.NavigationListener;
import navigation.OrderContext;
import navigation.OverSpeedListener;
import navigation.TtsListener;
import navigation.guide.Route;
import routeinfo.RouteTrafficInfo;
import settings.NaviSettings;
import traffic.TrafficRemainInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Interface defining the contract for the navigation engine.
 */
public interface NaviEngine2 {
    int getPointIndex(int p0, LatLng p1);

    void addNavigationListener(NavigationListener p0);

    Route getMainRoute();

    void selectRouteById(long p0);

    void setMultiRouteEnabled(boolean p0);

    List<Long> getAlternativeRouteIds();

    void notifyEvent(int p0, String p1, int p2);

    void setNaviMode(int p0);

    void setRouteDataList(List<NaviRouteData> p0);

    void updateRouteData(NaviRouteData p0, long p1);

    void setCarStateListener(CarStateListener p0);

    HashMap<Long, RouteTrafficInfo> getRouteTrafficMap();

    String parseRouteData(byte[] p0, long p1);

    Route getAlternativeRoute();

    void setEventTypes(int[] p0);

    void SwitchToRoadType(int p0, int p1);

    RGGPSPoint_t getMatchedPoint(long p0);

    void arriveDestination();

    String getRouteLabel(long p0);

    void setExtraInfo(String p0);

    void closeCurrentMJO();

    List<RouteModels.RouteMark> getRouteMarks(long p0);

    EngineRoute getEngineRoute(long p0);

    int getRouteType(long p0);

    long getCurrentRouteId();

    List<Long> getAllRouteIds();

    Context getContext();

    Route getCurrentRoute();

    MatchedRouteInfo getMatchedRouteInfo();

    String getNGVoiceContent(int p0);

    String getNaviContext();

    long getNaviDestinationId();

    NaviFlag getNaviFlag();

    int getRecentlyPassedIndex();

    /**
     * Declared nullable, so every caller must handle a null result instead of assuming traffic
     * info is present.
     */
    @Nullable
    TrafficRemainInfo getRemainTrafficInfo(int p0);

    RouteDownloader getRouteDownloader();

    float getTurnDistancePercent();

    String getVersion();

    List<EngineRoute> getEngineRoutes();

    String getRouteName(long p0);

    int getRouteIndex(Route p0);

    long getStartTime();

    int getRemainDistance(long p0);

    void setNaviObserver(NaviObserver p0);

    String getRouteDescription(long p0);

    void setCarEngineCallback(CarEngineCallback p0);

    void setRerouteEnabled(boolean p0);

    void updateRouteState(long p0, boolean p1, boolean p2);

    int getRemainTime(long p0);

    void resetState();

    int getPointDistance(long p0, int p1);

    void setRouteSegment(LatLng p0, LatLng p1, int p2, double p3, int[] p4);

    void clearRoutes();

    String getEngineInfo();

    void setSessionId(String p0);

    List<RouteModels.RouteSection> getRouteSections(long p0);

    void refreshRoute();

    RouteModels.AreaResult queryArea(LatLng p0, LatLng p1, LatLng p2, LatLng p3);

    void setCurrentRoute(Route p0);

    void setOffRouteEnabled(boolean p0);

    boolean isNavigating();

    void setAutoSwitchEnabled(boolean p0);

    /**
     * The string argument must not be null, but the result may be null, so callers need a null
     * check before using the entry.
     */
    @Nullable
    EnlargeMapCache.Entry getEnlargeMap(@NonNull String p0,
            boolean p1);

    void setRouteTrafficEvents(long p0, List<TrafficEventRoutePoint> p1);

    void updateAttachInfo(int p0, double p1, LatLng p2, int p3, double p4, LatLng p5, int[] p6);

    void setRouteMode(int p0);

    boolean hasRoute(long p0);

    long getElapsedTime();

    void pauseNavi();

    int getDistanceBetween(LatLng p0, LatLng p1);

    void setRouteTags(long p0, List<RouteTagKey> p1);

    String getRouteTag(long p0);

    String getRouteTraceId(long p0);

    int convertIndex(int p0);

    RouteModels.RouteState getRouteState();

    RouteModels.RouteSummary getRouteSummary();

    void setJsonEntries(List<NaviJsonModels.Entry> p0);

    boolean switchRoute(Route p0, boolean p1, int p2);

    RouteModels.RouteState getPreviousRouteState();

    void setCurrentSegment(Route p0, int p1);

    void sendCommand(int p0, Object p1);

    void resumeNavi();

    boolean isOffRoute();

    List<LatLng> getRoutePoints();

    void removeNavigationListener(NavigationListener p0);

    void setScene(int p0);

    void setBackground(boolean p0);

    int getEngineType();

    RouteModels.RouteDetail getRouteDetail(long p0);

    long getLastUpdateTime();

    int getTrafficSegments(long p0, int p1, int[] p2, int[] p3);

    boolean isArrived();

    GuideModels.Detail getGuideDetail(long p0);

    String getDebugInfo();

    int getIndexOffset(int p0);

    void navPushData(int p0, String p1);

    void setRawData(byte[] p0, int p1, int p2, int p3);

    void onDestroy();

    void onLocationChanged(LocationPoint p0, int p1, String p2);

    int getRouteLength(long p0);

    boolean playMannalVoice();

    long getRouteTime(long p0);

    int getRouteStatus(long p0);

    String getSessionInfo();

    void sendActionToNG(int p0);

    void setCrossingEnlargePictureEnable(boolean p0);

    boolean setDayNight(boolean p0);

    void setDebug(boolean p0);

    void setDefaultRouteDownloader(RouteDownloader p0);

    void setDidiDriverPhoneNumber(String p0);

    void setDidiOrder(OrderContext p0);

    void setDynamicRouteState(boolean p0);

    void setElectriEyesPictureEnable(boolean p0);

    void setKeDaXunFei(boolean p0);

    void setMp3PkgDirName(String p0);

    void setNGVoicePlayMode(int p0);

    void setNeedIncreasePlayPriority(boolean p0);

    void setOverSpeedListener(OverSpeedListener p0);

    void setPassPointNavMode(int p0);

    void setRouteDownloader(RouteDownloader p0);

    void setSimTickCountCallBack(boolean p0);

    void setTrafficDialogState(long p0, boolean p1);

    void setTtsListener(TtsListener p0);

    void setVoiceAssistantState(int p0);

    void simTickCountIncrease();

    void startNavi();

    void stopNavi();

    RouteTrafficInfo getRouteTraffic(long p0);

    void addEngineRoute(EngineRoute p0, boolean p1);

    void setTrafficEvents(List<TrafficEventRoutePoint> p0);

    /**
     * Returns the concrete ArrayList type rather than List, so implementations cannot substitute
     * another list class without changing this signature.
     */
    ArrayList<NaviEvent> getNaviEvents();

    void setMatchedRouteCallback(MatchedRouteCallback p0);

    void setTag(String p0);

    void applySettings(NaviSettings p0);
}
