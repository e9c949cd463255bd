/*
 * Declares the operations a navigation map layer offers, all taking or returning map types such as
 * DidiMap, LatLng, MapElement, RouteSegment and NavigationPlanDescriptor. It holds no state and no
 * logic. Every method is abstract, so call order, threading, and handling of null or empty
 * arguments are set entirely by the implementing class. The constants are implicitly public,
 * static and final, and are shared by every implementer and caller.
 */
package app.navi2;

import android.graphics.PointF;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptor;
import com.didi.map.outer.model.CarMarker;
import com.didi.map.outer.model.DestinationAoi;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.NaviLine;
import com.didi.map.outer.model.RouteOverlay;
import com.didi.navi.outer.navigation.NaviMissionListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

import b3.RouteInfo.RouteSegment;
import navigation.AttachResult;
import navigation.LocationInfo;
import o3.NaviFlag;

public interface NaviMap {
    /**
     * Only a file name ending in .png; nothing in this interface loads it, so how it is resolved
     * depends on the code that reads it.
     */
    public static final String NAVI_LOCATION_NAME = "navi_marker_location_new.png";
    /**
     * The four VEHICLE_STYLE values are distinct ints from 1 to 4. They are plain ints, not an
     * enum, so no parameter here is typed to restrict callers to them.
     */
    public static final int VEHICLE_STYLE_GPSWEAK = 4;
    public static final int VEHICLE_STYLE_NORMAL = 1;
    public static final int VEHICLE_STYLE_TUNNEL = 3;
    public static final int VEHICLE_STYLE_VDR = 2;

    /**
     * A bare int; the Flag annotation below declares no elements and does not refer to it, so
     * nothing at compile time ties the two together.
     */
    public static final int FLAG_SCALE_RED_GREEN_LIGHT = 15;

    /**
     * Takes the same LocationInfo type as removeListener, so callers can undo a registration with
     * that same instance.
     */
    void addListener(LocationInfo locationInfo);

    /**
     * Unlike showRoute, which takes the same descriptor, this returns the RouteOverlay, so a
     * caller can keep a handle to it.
     */
    RouteOverlay addRouteOverlay(NavigationPlanDescriptor naviRouteInfo, boolean show);

    /**
     * Both this and setMap accept a DidiMap; only this one also takes a boolean, and the interface
     * does not say how the two relate.
     */
    void attachMap(DidiMap didiMap, boolean enabled);

    void clearCar();

    void clearCarTrail();

    void clearNaviLine();

    void clearNaviOverlays();

    void clearOverlays();

    void clearRoute();

    void clearRouteSelection();

    void enterNaviMode();

    void exitNaviMode();

    LatLng getCarPosition();

    CarMarker getCarMarker();

    List<Rect> getCollideRects();

    DidiMap getDidiMap();

    LatLng getMatchedPoint();

    int getNaviBarHight();

    @NonNull
    NaviFlag getNaviFlag();

    NaviLine getNaviLine();

    LatLng getNaviLocation();

    LatLngBounds getRouteBounds(List<LatLng> points);

    int getRouteCount();

    List<MapElement> getRouteLines();

    LatLng[] getRoutePoints();

    int getZoomLevel();

    void hideAvoidJamSelectRouteScene();

    void hideCarMarker();

    void hideDestinationMarker();

    void hideMap();

    void hideRoute();

    void hideRouteLabels();

    void highLightAvoidJamMapLine(long routeId);

    boolean isAnimating();

    boolean isCarFollowing();

    boolean isDayMode();

    boolean isInsideView(LatLng latLng);

    boolean isLaneShown();

    boolean isNightShown();

    boolean isRouteOverviewShown();

    /**
     * The index is an unbounded int here; what happens outside the valid range is up to the
     * implementation.
     */
    boolean isRouteShown(int index);

    boolean isRouteVisible();

    boolean isTunnelMode();

    void naviMissionDialogDisMiss();

    void naviMissionDialogShow(long missionId);

    void notifyBigShow(boolean show, float scale);

    void notifyTrafficDialogShow(long eventId, boolean show);

    void onDestroy();

    void recycle();

    void refreshRoute();

    void refreshView();

    void removeFromMap();

    void removeListener(LocationInfo locationInfo);

    void reset();

    void resetCamera();

    void set3D(boolean enabled);

    void setAlternativeRoutes(List<RouteSegment> routes);

    void setAutoZoom(boolean enabled);

    void setBackgroundEnabled(boolean enabled);

    /**
     * Shares its parameter list with setBubblesShown, so a call sent to the wrong one of the two
     * still compiles.
     */
    void setBubblesEnabled(boolean enabled, LableMarkerManager.BubblesSwitch bubblesSwitch);

    void setBubblesShown(boolean shown, LableMarkerManager.BubblesSwitch bubblesSwitch);

    void setBuildingsVisible(boolean visible);

    void setCameraFollow(boolean follow);

    void setCarAnimated(boolean animated);

    void setCarFixed(boolean fixed);

    /**
     * The car icon can be set from raw bytes here or from a BitmapDescriptor in
     * setCarMarkerBitmap; the interface does not rank one over the other.
     */
    void setCarIconData(byte[] data);

    void setCarIconVisible(boolean visible);

    void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor);

    void setCarMarkerVisible(boolean visible);

    void setCarMarkerZIndex(float zIndex);

    void setCarPosition(LatLng latLng);

    void setCarTrailVisible(boolean visible);

    /**
     * This method, setCarMarkerVisible, setCarIconVisible and show/hideCarMarker are all separate
     * entry points; how they interact is up to the implementation.
     */
    void setCarVisible(boolean visible);

    void setCompassVisible(boolean visible);

    void setDestinationAOI(DestinationAoi destinationAoi);

    void setDestinationName(String name);

    void setDetourRoutes(List<RouteSegment> routes);

    void setDetailVisible(boolean visible);

    void setElementsInDestBestView(Map<MapElement, Integer> elements, boolean enabled);

    void setEnlargeMode(boolean enabled);

    void setEventId(long eventId);

    void setFollowCar(boolean follow);

    void setGuideInfo(NaviPoi naviPoi, String info);

    void setGuideLineVisible(boolean visible);

    void setGuidelineDest(LatLng latLng);

    void setHeadingUp(boolean headingUp);

    void setJamVisible(boolean visible);

    void setLaneEnabled(boolean enabled);

    void setLaneVisible(boolean visible);

    void setLandScapeView(boolean landscape);

    void setLocationVisible(boolean visible);

    void setMap(DidiMap didiMap);

    void setMapClickable(boolean clickable);

    void setMapScaleVisible(boolean visible);

    void setMapVisibility(boolean visible);

    void setMarginOffset(int horizontal, int vertical);

    void setNaviBarVisible(boolean visible);

    /**
     * All three of these x, y float setters share one signature, so the compiler cannot catch a
     * call routed to the wrong one.
     */
    void setNaviCenter(float x, float y);

    void setNaviFixingProportion(float x, float y);

    void setNaviFixingProportion2D(float x, float y);

    void setNaviMissionListener(NaviMissionListener naviMissionListener);

    /**
     * The argument order is left, right, top, bottom. This differs from setPadding, which takes
     * left, top, right, bottom. Because every argument is an int, a swapped order still compiles.
     */
    void setNavigationLineMargin(int left, int right, int top, int bottom);

    /**
     * Uses the same left, right, top, bottom order as setNavigationLineMargin, not the order used
     * by setPadding.
     */
    void setNavigationLineMargin3DOffset(int left, int right, int top, int bottom);

    void setNavigationLineWidth(int width);

    void setNaviZoom(float zoom);

    void setNightMode(boolean night);

    void setOnCarClickListener(AttachResult attachResult);

    void setOnMapLoadedListener(DidiMap.OnMapLoadedListener onMapLoadedListener);

    void setOverviewMode(boolean overview);

    /**
     * The order is left, top, right, bottom, which differs from the margin setters and
     * zoomAndOverview.
     */
    void setPadding(int left, int top, int right, int bottom);

    void setRefreshInterval(long interval);

    void setRoadBlockVisible(boolean visible);

    void setRoadNameVisible(boolean visible);

    void setRotateEnabled(boolean enabled);

    void setRouteAnimated(boolean animated);

    void setRouteAnimation(boolean showRouteAnimation, boolean showExtendLineAnimation);

    void setRouteHighlight(boolean highlight);

    void setRouteIndex(int index);

    void setRouteLabelVisible(boolean visible);

    void setRouteLevel(int level, boolean enabled);

    /**
     * Takes the same points and elements as showRoutes, plus an int index; the pairing between the
     * two lists is not enforced here.
     */
    void setRouteLines(List<LatLng> points, List<MapElement> elements, int index);

    void setRouteNameVisible(boolean visible);

    void setRoutePoints(List<LatLng> points);

    void setRouteSwitchTime(long time);

    void setRouteTrafficBarVisible(boolean visible);

    void setRouteTrafficVisible(boolean visible);

    void setScaleBarVisible(boolean visible);

    void setScrollEnabled(boolean enabled);

    /**
     * Start and end are longs and progress is an int, so passing progress in place of a bound
     * widens silently and still compiles.
     */
    void setSegmentProgress(long start, long end, int progress);

    void setSidePanelVisible(boolean visible);

    void setSpeedLimitVisible(boolean visible);

    void setSpeedVisible(boolean visible);

    void setStyle(int style);

    void setTimeRange(long start, long end);

    void setTopBarVisible(boolean visible);

    /**
     * The two doubles sit on either side of the two PointF arguments, so swapping the doubles
     * still compiles and changes the meaning.
     */
    void setTrafficGuideBarn(double value, PointF startPoint, PointF endPoint, double otherValue);

    void setTrafficGuideIconState(boolean enabled);

    void setTrafficLightVisible(boolean visible);

    void setTrafficStyle(int style);

    void setTrafficVisible(boolean visible);

    void setUseDefaultRes(boolean useDefault);

    void setViewBounds(List<DidiMap.ViewBounds> viewBounds, Rect rect);

    void setZoomControlsVisible(boolean visible);

    void showAvoidJamRoutes(int type, List<NavRouteAvoidInterInfo> avoidInfos);

    void showCarMarker();

    void showDestinationMarker();

    void showRoute(NavigationPlanDescriptor naviRouteInfo, boolean show, boolean animate);

    void showRouteLabels();

    void showRoutes(List<LatLng> points, List<MapElement> elements);

    void startAnimation();

    void stopAnimation();

    void stopNavi();

    void updateCarMarker();

    /**
     * The bearing is a plain float with no declared unit or range.
     */
    void updateDefaultPosition(LatLng latLng, float bearing);

    /**
     * This method, updateRouteTraffic and highLightAvoidJamMapLine all key on a long routeId, so
     * callers need consistent ids across them.
     */
    void updateRouteAvoidIconState(long routeId, int state, boolean enabled);

    void updateRouteTraffic(long routeId, int traffic);

    void updateView();

    /**
     * Margins follow the left, right, top, bottom order of setNavigationLineMargin.
     */
    void zoomAndOverview(List<MapElement> elements, int left, int right, int top, int bottom);

    void zoomToLeftRoute(List<LatLng> points, List<MapElement> elements);

    void zoomToLeftRoute2D();

    void zoomToNaviRoute();

    /**
     * With SOURCE retention, the compiler discards the annotation, so it is invisible to
     * reflection at runtime. It declares no elements.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Flag {
    }
}
