/*
 * Declares map display operations for a navigation session: showing Route objects, a car marker
 * and traffic on a DidiMap or MapView. Callers feed it positions through updateCarLocation,
 * updateCarPosition and updateLocation. Routes come in through buildRoute, drawRouteLine and
 * setRouteAndAlternatives, and traffic through setTrafficData and setTrafficEventData. Many
 * methods share names and signatures with NaviService, and like it this interface extends
 * NavStatusListener.
 */
package navi.route;

import navigation.NaviLocation;
import navigation.OrderContext;
import navigation.guide.Route;
import navigation.RouteCallbackSetter;
import app.navigation.BundleProvider;
import app.navigation.NavStatusListener;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.CarIcon;
import com.didi.map.outer.model.RoutePattern;
import com.didi.map.outer.model.Marker;
import com.didi.navi.outer.json.TrafficData;

import java.util.List;

public interface NaviView extends NavStatusListener {

    boolean isInNaviMode();

    void setTrafficLightEnabled(boolean enabled);

    /**
     * 绑定 MapView
     * @param mapView
     */
    void bindMapView(MapView mapView);

    /**
     *
     * @param routeLatlngs
     * @param patterns
     * @return 返回路线的长度
     */
    float computeRouteLength(List<LatLng> routeLatlngs, List<RoutePattern> patterns);

    void setVoiceMuted(boolean muted);

    /**
     * 将导航线添加到地图上。
     * @param map
     * @param b
     */
    void addToMap(DidiMap map, boolean b);

    void recalculateRoute();

    void setRerouteEnabled(boolean enabled);

    boolean isRouteReady();

    void setSpeakEnabled(boolean enabled);

    /**
     * Combines the map and a visibility flag in one call, whereas setMarkerOvelayVisible takes
     * only the flag.
     */
    void setMapOverlay(DidiMap map, boolean show);

    void setEnlargeEnabled(boolean enabled);

    public void setNaviStyle(String styleName);

    public void clearOverlays();

    public void showCarAt(DidiMap didiMap, LatLng latlng, float angle);

    public void setMapLevel(int mapLevel);

    /**
     * Takes accuracy and yaw as ints plus a float x, while updateCarPosition takes a float degree
     * and an int speed instead.
     */
    public void updateCarLocation(LatLng realPosition, int accuracy,int yaw, float x);

    public void refreshTraffic();

    /**
     * The NaviService method with this name takes a LocationSource, not a BundleProvider.
     */
    public void setNaviEventListener(BundleProvider navi);

    public boolean isNaviActive();

    /**
     * Despite its name, this takes a RouteCallbackSetter.
     */
    public void setTtsCallback(RouteCallbackSetter ttsCallback);

    public void removeFromMap();

    public float computeDistance(List<LatLng> updateLatlngs);

    /**
     * Converts the plain RouteInfo record into the Route type used by drawRouteLine and
     * setRouteAndAlternatives.
     */
    public Route buildRoute(RouteInfo info);

    public void setMapClickListener(DidiMap.OnMapClickListener didimapOnClickListener);

    public void onResume();

    /**
     * 更新车的位置点
     */
    void updateCarPosition(LatLng latLng, float degree, int speed);

    /**
     * 开始导航
     */
    void startNavi();

    void stopNavi();

    void arriveDestination();

    /**
     * 停止模拟导航
     */
    public void stopSimulateNavi();

    /**
     * 设置车标的显示状态
     */
    public void setCarVisible(boolean carVisible);

    /**
     * 是否显示车标
     * @return
     */
    public boolean isCarVisible();

    public void setAutoZoom(boolean autoZoom);

    public void setCarIcon(CarIcon bitmap);

    public Marker getCarMarker();

    /**
     * @return 返回车标的位置
     */
    public LatLng getCarPosition();

    public void removeCarMarker();

    /**
     * 显示路线
     *
     * @param route
     * @param needResetRotation
     */
    void drawRouteLine(Route route, boolean needResetRotation);

    /**
     * 清除所有的路线
     */
    void clearRoutes();

    /**
     * 更新位置点到 导航线上
     * @param location
     */
    void updateLocation(NaviLocation location);

    /**
     * 开始模拟导航
     */
    void simulateNavi();

    /**
     * Separate from isRouteReady, so callers can query each state on its own.
     */
    boolean isRouteShown();

    /**
     * 设置是否禁用的路名
     */
    public void setExcludedRoads(List<String> excluded);

    public boolean hasRoadName(String extra);

    boolean isPointOnRoute(LatLng point);

    /**
     * Returns DoublePoint values, a different point type from the LatLng used by the other route
     * methods.
     */
    List<DoublePoint> getRoutePixelPoints();

    void set3D(boolean b);

    void setCarMarkerBitmap(CarIcon icon);

    void setMapView(MapView mapView);

    void setMarkerOvelayVisible(boolean show);

    void setUseDefaultRes(boolean useDefaultRes);

    void setTrafficData(TrafficData trafficData);

    public  void setTrafficEventData(byte[] data);

    public void setNavigationLineWidth(int width);

    /**
     * @param top
     */
    public void setNavigationLineMargin(int top, int left, int right, int bottom);

    public void setSelectedRouteIndex(int routeIndex);

    public void setRoutePoints(List<LatLng> routePoints);

    void setPreviewPoints(List<LatLng> routelatlngs);

    void setScreenPadding(int topMargin, int bottomMargin);

    public void zoomToLeftRoute(List<LatLng> wayPoints, List<RoutePattern> patterns);

    public int getNaviBarHight();

    /**
     * Returns a long id, matching the id type of NaviService.getRouteRequestId.
     */
    long getLastRouteId();

    void zoomToNaviRoute();

    /**
     * The NaviService method with the same signature is not marked deprecated.
     */
    @Deprecated
    void updateDefaultPosition(LatLng pos, float zoom);

    public void setStyleName(String styleName);

    public void setOrderContext(OrderContext orderContext);

    public void showRoadName(String name, int distance);

    /**
     * The selected route is passed apart from the alternatives list.
     */
    public void setRouteAndAlternatives(Route selected, List<Route> alternatives);
}
