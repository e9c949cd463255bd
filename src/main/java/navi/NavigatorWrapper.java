/*
 * Wraps a passenger-side navigator built by SctxDelegateFactory around a given Map and forwards
 * every public setter, getter and lifecycle call to it. The constructor builds the first navigator
 * and then registers a callback on the map; when the map invokes that callback, a new navigator is
 * built from the map's own hundredtwelvesglheu() result and stored in the same field. If creation
 * throws, the field is null, so each forwarding method checks it first. In that case setters do
 * nothing and getters return fixed defaults. destroy hands the stored callback to map.X and then
 * destroys the current navigator.
 */
package navi;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.hundredtwelvepuaoz_2;

import java.util.List;

import callback.AttachRouteCallback;
import callback.RouteChangeCallback;
import callback.RoutePassPointInfoCallback;
import callback.RoutePersonalCallback;
import logging.NavLogger;
import model.ZoomElement;
import sctx.SctxPassenger;

public class NavigatorWrapper {
    /**
     * The map the navigator is drawn on; the vendor callback reads it through
     * NavigatorWrapper.this.map, so reassigning this field changes which map the next rebuild
     * uses.
     */
    public Map map;
    /**
     * Null whenever the last creation attempt threw; every method below guards on this before
     * delegating.
     */
    public SctxPassenger navigator;
    /**
     * Kept as a field so destroy can pass this exact instance back to the map.
     */
    public Map.hundredtwelvefnfmpxi_2 mapReadyCallback;

    /**
     * configName is final because the anonymous callback captures it and reuses it on every
     * rebuild.
     */
    public NavigatorWrapper(Context context, Map map, final String configName) {
        // Assigned before the callback is created so the callback's reads of this.map see the map,
        // not null.
        this.map = map;

        initNavigator(context, map, configName);

        // Recreate the navigator when the map vendor changes
        mapReadyCallback = new Map.hundredtwelvefnfmpxi_2() {
            @Override
            public void hundredtwelveceqkykksf(MapVendor vendor) {
                // The context here comes from the map rather than the constructor's context
                // argument, and the result overwrites the navigator field.
                initNavigator(NavigatorWrapper.this.map.hundredtwelvesglheu(), NavigatorWrapper.this.map, configName);
            }
        };
        // Registered only after the first initNavigator, so the initial navigator is built from
        // the caller's context.
        map.hundredtwelveradelqh(mapReadyCallback);
    }

    /**
     * Catches Exception only, so errors still propagate; on any exception the field is set to
     * null, and later calls quietly degrade instead of throwing.
     */
    public final void initNavigator(Context context, Map map, String configName) {
        try {
            navigator = SctxDelegateFactory.createSctxPassenger(context, map, configName);
        } catch (Exception e) {
            navigator = null;
        }
    }

    public void destroy() {
        // Both checks are needed because map and mapReadyCallback are public and can be reassigned
        // to null from outside.
        if (map != null && mapReadyCallback != null) {
            map.X(mapReadyCallback);
        }
        if (navigator != null) {
            navigator.destroy();
        }
    }

    public void onPause() {
        if (navigator != null) {
            navigator.onPause();
        }
    }

    public void onResume() {
        if (navigator != null) {
            navigator.onResume();
        }
    }

    public void show() {
        if (navigator != null) {
            navigator.show();
        }
    }

    public void hideNavi() {
        if (navigator != null) {
            navigator.hide();
        }
    }

    /**
     * Reports false when no navigator exists, so callers cannot tell "hidden" from "never
     * created".
     */
    public boolean isShown() {
        return navigator != null && navigator.isShown();
    }

    public void setGlobal(boolean global) {
        if (navigator != null) {
            navigator.setGlobal(global);
        }
    }

    public void setProductId(String productId) {
        if (navigator != null) {
            navigator.setProductId(productId);
        }
    }

    public void setCountryId(String countryId) {
        if (navigator != null) {
            navigator.setCountryId(countryId);
        }
    }

    /**
     * Same guard as the other setters, written as an early return.
     */
    public void setPsgBizType(int bizType) {
        if (navigator == null) {
            return;
        }
        navigator.setPsgBizType(bizType);
    }

    public void setClientVersion(String version) {
        if (navigator == null) {
            return;
        }
        navigator.setClientVersion(version);
    }

    /**
     * Each setOrderProperty overload passes its arguments unchanged to the navigator overload with
     * the same parameter list; this one has eight arguments.
     */
    public void setOrderProperty(String orderId,
                                 int orderStage,
                                 int carLevel,
                                 LatLng startPoint,
                                 LatLng endPoint,
                                 LatLng routeSearchWaypoint,
                                 String serviceType,
                                 long subStage) {
        if (navigator != null) {
            navigator.setOrderProperty(orderId,
                    orderStage,
                    carLevel,
                    startPoint,
                    endPoint,
                    routeSearchWaypoint,
                    serviceType,
                    subStage);
        }
    }

    /**
     * Adds subBubbleInfo as the ninth argument.
     */
    public void setOrderProperty(String orderId,
                                 int orderStage,
                                 int carLevel,
                                 LatLng startPoint,
                                 LatLng endPoint,
                                 LatLng routeSearchWaypoint,
                                 String serviceType,
                                 long subStage,
                                 String subBubbleInfo) {
        if (navigator != null) {
            navigator.setOrderProperty(orderId,
                    orderStage,
                    carLevel,
                    startPoint,
                    endPoint,
                    routeSearchWaypoint,
                    serviceType,
                    subStage,
                    subBubbleInfo);
        }
    }

    /**
     * Adds passengerInfo as the tenth argument.
     */
    public void setOrderProperty(String orderId,
                                 int orderStage,
                                 int carLevel,
                                 LatLng startPoint,
                                 LatLng endPoint,
                                 LatLng routeSearchWaypoint,
                                 String serviceType,
                                 long subStage,
                                 String subBubbleInfo,
                                 String passengerInfo) {
        if (navigator != null) {
            navigator.setOrderProperty(orderId,
                    orderStage,
                    carLevel,
                    startPoint,
                    endPoint,
                    routeSearchWaypoint,
                    serviceType,
                    subStage,
                    subBubbleInfo,
                    passengerInfo);
        }
    }

    /**
     * The seventh argument is named productId here but sits where the other overloads pass
     * serviceType; it is forwarded in that position as is.
     */
    public void setOrderProperty(String orderId,
                                 int orderStage,
                                 int carLevel,
                                 LatLng startPos,
                                 LatLng endPos,
                                 LatLng waypoint,
                                 String productId,
                                 long subStage,
                                 String subBubbleInfo,
                                 String ddJson,
                                 String showJson) {
        if (navigator != null) {
            navigator.setOrderProperty(orderId,
                    orderStage,
                    carLevel,
                    startPos,
                    endPos,
                    waypoint,
                    productId,
                    subStage,
                    subBubbleInfo,
                    ddJson,
                    showJson);
        }
    }

    public void setCarAnimateDuration(int duration) {
        if (navigator != null) {
            navigator.setCarAnimateDuration(duration);
        }
    }

    public void setCarMarkerBitmap(BitmapDescriptor bitmap) {
        if (navigator != null) {
            navigator.setCarMarkerBitmap(bitmap);
        }
    }

    public void setNavLogger(NavLogger logger) {
        if (navigator != null) {
            navigator.setNavLogger(logger);
        }
    }

    /**
     * The wrapper's name differs from the delegate's: this forwards to setAutoZoomToNaviRoute.
     */
    public void setAutoZoom(boolean autoZoom) {
        if (navigator != null) {
            navigator.setAutoZoomToNaviRoute(autoZoom);
        }
    }

    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        if (navigator != null) {
            navigator.setNavigationLineMargin(left, top, right, bottom);
        }
    }

    public void setOrderRouteResponse(byte[] bytes) {
        if (navigator != null) {
            navigator.setOrderRouteResponse(bytes);
        }
    }

    /**
     * Two-argument form forwards the isDDRoute flag alongside the bytes.
     */
    public void setOrderRouteResponse(byte[] bytes, boolean isDDRoute) {
        if (navigator == null) {
            return;
        }
        navigator.setOrderRouteResponse(bytes, isDDRoute);
    }

    public void setEraseHistoryTrack(boolean eraseHistoryTrack) {
        if (navigator != null) {
            navigator.setEraseHistoryTrack(eraseHistoryTrack);
        }
    }

    public void setTrafficDownloaderEnabled(boolean enabled) {
        if (navigator != null) {
            navigator.setTrafficDownloaderEnabled(enabled);
        }
    }

    public void setDebugUrls(boolean inner) {
        if (navigator == null) {
            return;
        }
        navigator.setDebugUrls(inner);
    }

    /**
     * Forwards to the argument-free zoomToNaviRoute.
     */
    @Deprecated
    public void zoomToRoute() {
        if (navigator != null) {
            navigator.zoomToNaviRoute();
        }
    }

    /**
     * Forwards both lists to the two-list zoomToNaviRoute overload.
     */
    public void zoomToRoute(List<LatLng> waypoints, List<ZoomElement> markers) {
        if (navigator != null) {
            navigator.zoomToNaviRoute(waypoints, markers);
        }
    }

    /**
     * Uses the single-list zoomToNaviRoute overload, so only the points are passed and no
     * ZoomElement list.
     */
    public void zoomToPoints(List<LatLng> waypoints) {
        if (navigator != null) {
            navigator.zoomToNaviRoute(waypoints);
        }
    }

    public void setZoomPoints(List<LatLng> waypoints) {
        if (navigator != null) {
            navigator.setZoomPoints(waypoints);
        }
    }

    public void setZoomPointsElements(List<LatLng> waypoints, List<ZoomElement> markers) {
        if (navigator != null) {
            navigator.setZoomPointsElements(waypoints, markers);
        }
    }

    /**
     * Unlike the other getters, this defaults to true when there is no navigator, so with no
     * navigator the auto-zoom state is reported as on.
     */
    public boolean isAutoZoom() {
        if (navigator != null) {
            return navigator.isAutoZoomToNaviRoute();
        }
        return true;
    }

    public void setRoutePersonalCallback(RoutePersonalCallback listener) {
        if (navigator == null) {
            return;
        }
        navigator.setRoutePersonalCallback(listener);
    }

    public void setRouteChangeCallback(RouteChangeCallback listener) {
        if (navigator != null) {
            navigator.setRouteChangeCallback(listener);
        }
    }

    public void setRoutePassPointInfoCallback(RoutePassPointInfoCallback listener) {
        if (navigator != null) {
            navigator.setRoutePassPointInfoCallback(listener);
        }
    }

    public void setAttachRouteCallback(AttachRouteCallback listener) {
        if (navigator != null) {
            navigator.setAttachRouteCallback(listener);
        }
    }

    /**
     * Returns 0 without a navigator, which cannot be told apart from a real stage value of 0.
     */
    public int getOrderStage() {
        if (navigator != null) {
            return navigator.getOrderStage();
        }
        return 0;
    }

    /**
     * Same 0 fallback as getOrderStage.
     */
    public int getLeftDistance() {
        if (navigator != null) {
            return navigator.getLeftDistance();
        }
        return 0;
    }

    public int getLeftEta() {
        if (navigator != null) {
            return navigator.getLeftEta();
        }
        return 0;
    }

    /**
     * Callers must handle null here both when no navigator exists and whenever the navigator
     * itself returns null.
     */
    public LatLng getCurrentDriverPosition() {
        if (navigator != null) {
            return navigator.getCurrentDriverPosition();
        }
        return null;
    }

    /**
     * Defaults to 0 when there is no navigator.
     */
    public long getCurrentRouteId() {
        if (navigator != null) {
            return navigator.getCurrentRouteId();
        }
        return 0;
    }

    /**
     * Falls back to an empty string rather than null, so callers can call string methods on the
     * result without a null check.
     */
    public String getSubBubbleInfo() {
        if (navigator != null) {
            return navigator.getSubBubbleInfo();
        }
        return "";
    }

    public hundredtwelvepuaoz_2 getCarMarker() {
        if (navigator != null) {
            return navigator.getCarMarker();
        }
        return null;
    }

    /**
     * Allocates a new zero-length array on each call without a navigator, so the result is never
     * null from this branch.
     */
    public byte[] getOrderRouteRequest() {
        if (navigator != null) {
            return navigator.getOrderRouteRequest();
        }
        return new byte[0];
    }

    /**
     * The fallback is -1 rather than 0, so "no navigator" is reported with a different code from
     * the other numeric getters.
     */
    public int getOrderRouteParseRet() {
        if (navigator != null) {
            return navigator.getOrderRouteParseRet();
        }
        return -1;
    }

    /**
     * java.util.Map is fully qualified because the simple name Map is already imported as the map
     * class used throughout this wrapper.
     */
    public void setGlobalOmegaHashMapParams(java.util.Map<String, Object> param) {
        if (navigator != null) {
            navigator.setGlobalOmegaHashMapParams(param);
        }
    }
}
