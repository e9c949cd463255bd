/*
 * Declares a navigation service that computes routes, shows them on a map and runs real or
 * simulated guidance sessions. Callers configure it through setters for the map view, callbacks,
 * traffic data, car icon and styling, then obtain a route via calculateRoute or an injected
 * RouteData. addToMap and removeFromMap are documented as a pair, and a session is driven through
 * startNavi, stopNavi, resumeNavi and arriveDestination. Results flow back through RouteCallback,
 * DistanceCallback and the listener setters, and as a NavStatusListener the service also receives
 * status events.
 */
package navi.route;

import navigation.LocationSource;
import navigation.NaviLocation;
import navigation.guide.Route;
import navigation.TrafficPushListener;
import navigation.OrderContext;
import navigation.TtsListener;
import app.navigation.NavStatusListener;
import app.callback.NavigationListener;
import app.callback.ResultCallback;
import callback.RouteProgressCallback;
import app.callback.TrafficCallback;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.CarIcon;
import com.didi.map.outer.model.RoutePattern;
import com.didi.map.outer.model.Marker;
import com.didi.navi.outer.json.RouteData;
import com.didi.navi.outer.json.TrafficData;

import java.util.List;

public interface NaviService extends NavStatusListener {

    /**
     * @return true, 本地导航，否则在线导航。
     */
    public boolean IsMandatoryLocalNav();

    public boolean isRerouting();

    boolean isRouteValid();

    void setRerouteEnabled(boolean enabled);

    void setSpeakEnabled(boolean enabled);

    /**
     * 绑定 MapView
     *
     * @param mapView
     */
    void bindMapView(MapView mapView);

    void setTrafficLightEnabled(boolean enabled);

    /**
     * 将导航线添加到地图上。
     *
     * @param map
     * @param showManager
     * @see #removeFromMap()
     */
    void addToMap(DidiMap map, boolean showManager);

    /**
     * Unlike calculateRoute, this returns nothing, so callers learn the outcome only through the
     * registered callbacks.
     */
    void recalculateRoute();

    /**
     * Takes the same MapView type as bindMapView; nothing in the interface distinguishes the two.
     */
    void setMapView(MapView mapView);

    /**
     * @deprecated 是否显示多个备选路.
     */
    @Deprecated
    void setMultipleRoutes(boolean flag);

    void setMarkerOvelayVisible(boolean show);

    boolean calculateRoute();

    /**
     * The mode values are not defined anywhere in this interface.
     */
    boolean calculateRoute(int mode);

    float computeDistance(List<LatLng> points);

    float computeRouteLength(List<LatLng> points, List<RoutePattern> patterns);

    /**
     * Takes the same points and patterns as computeRouteLength, plus currIndex.
     */
    float computeRemainingDistance(List<LatLng> points, List<RoutePattern> patterns, int currIndex);

    /**
     * 移除所有图层
     *
     * @see #addToMap(DidiMap, boolean)
     */
    void removeFromMap();

    void clearRoute();

    boolean isNaviRunning();

    boolean isNaviStarted();

    void setVoiceMuted(boolean muted);

    /**
     * 顶部导航条高度
     */
    int getNaviBarHight();

    /**
     * @return 返回车标的Marker
     */
    Marker getCarMarker();

    /**
     * @return 返回车标的位置
     */
    LatLng getCarPosition();

    long getNaviDestinationId();

    void setRouteSelectIndex(int routeIndex);

    /**
     * 停止计算路径任务
     */
    public void stopCalcuteRouteTask();

    public void resetNaviState();

    public boolean setPassPointNavMode(int passpointType);

    void refreshTraffic();

    void setRouteOverlayListener(TrafficCallback listener);

    /**
     * The RouteCallback registered here receives both the success flag and the Route in one call.
     */
    void setRouteCallback(RouteCallback routeCallback);

    void setRoutePoints(List<LatLng> routePoints);

    void setWayPoints(List<LatLng> wayPoints);

    void setTrafficData(TrafficData trafficData);

    void setTestData(byte[] data);

    void setTtsListener(TtsListener ttsListener);

    /**
     * A final modifier on an interface method parameter does not bind implementations.
     */
    void setNaviCallback(final NavigationListener listener);

    void setNaviProgressListener(ResultCallback progressListener);

    /**
     * Pairs with getRecentlyPassedIndex, which reports an int index.
     */
    boolean forcePassNext();

    int getRecentlyPassedIndex();

    Route getCurrentRoute();

    void setStartPosition(NaviLocation location);

    void setUseDefaultRes(boolean mUseDefaultRes);

    void setTrafficDataForPush(byte[] trafficData);

    void setTrafficForPushListener(TrafficPushListener mTrafficPushListener);

    void setKeDaXunFei(boolean mKeDaXunFei);

    void setEnlargeEnabled(boolean enabled);

    void setDefaultZoom(int i);

    void setElectriEyesPictureEnable(boolean enabel);

    void setCrossingEnlargePictureEnable(boolean enabel);

    void setVehicle(String vehicle);

    public void simulateNavi();

    void stopSimulateNavi();

    void setAutoChooseNaviRoute(boolean autoChose);

    void updateDefaultPosition(LatLng pos, float zoom);

    void startNavi();

    void zoomToNaviRoute();

    void stopNavi();

    void resumeNavi();

    void arriveDestination();

    /**
     * Injects a RouteData, the same type that RouteRequester.requestRouteData returns.
     */
    void setRouteDownloader(RouteData requester);

    long getRouteRequestId();

    public void zoomToLeftRoute(List<LatLng> wayPoints, List<RoutePattern> patterns);

    public void zoomToLeftRoute(List<LatLng> wayPoints, List<RoutePattern> patterns, int realPoint);

    public void setCarMarkerBitmap(CarIcon icon);

    public void setNavigationLineWidth(int width);

    /**
     * The arguments run top, left, right, bottom, not in clockwise order.
     */
    public void setNavigationLineMargin(int top, int left, int right, int bottom);

    void set3D(boolean set3dFlag);

    public void setCarMarkerZIndex(float zIndex);

    /**
     * Returns a long, whereas the per-index getRemainingTime returns an int.
     */
    long getRemainTime();

    int getRemainingDistance(int index);

    int getRemainingTime(int index);

    public void setMapLevel(int mapLevel);

    /**
     * Takes the map explicitly rather than using the one bound through bindMapView or setMapView.
     */
    public void showCarAt(DidiMap didiMap, LatLng latlng, float angle);

    public void setOrderContext(OrderContext orderContext);

    public void setNaviEventListener(LocationSource locationSource);

    public void setCarIcon(CarIcon carIcon);

    public String getVersion();

    public void setAutoZoom(boolean autoZoom);

    public void clearOverlays();

    public void setNaviStyle(String styleName);

    public void setRouteProgressCallback(RouteProgressCallback callback);

    public boolean isRouteReady();

    public boolean isCarVisible();

    /**
     * Callback shape for route results; check success before using route.
     */
    public interface RouteCallback {
        public void onRouteResult(boolean success, Route route);
    }

    /**
     * Lets requestRemainingDistance deliver its float result through a callback instead of a
     * return value.
     */
    public interface DistanceCallback {
        public void onDistance(float distance);
    }

    public void setDestinationPosition(LatLng destinationPosition);

    public void setOffRouteEnable(boolean ignoreEdges);

    /**
     * Callback form of a remaining-distance query; the type argument has no constants defined
     * here.
     */
    public void requestRemainingDistance(List<LatLng> passLatlngs, List<RoutePattern> passPattern, int type, DistanceCallback callback);

    public void setBusUserPoints(List<LatLng> latlngs);

    boolean isPointOnRoute(LatLng point);

    void setPreviewPoints(List<LatLng> routelatlngs);

    /**
     * Only the top and bottom padding can be set.
     */
    void setScreenPadding(int topMargin, int bottomMargin);

    /**
     * Takes two independent flags, enable and run.
     */
    public void setDistalgEnable(boolean enable, boolean run);
}
