// Stand-in for the hawiinav car navigation engine (com.didi.hawiinav.core.engine.car.LinkUpdater):
// no route guidance is computed; it keeps the route, state and data it is given, tells the
// listener when navigation starts and stops and the route callback when the route changes, and
// answers the car's last fed position (feedData: "lat,lng" text).
package com.didi.hawiinav.core.engine.car;

import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.navi2.CarStateListener;
import app.navi2.NaviEngine;
import navi.bridge.NaviConfig;
import navi.bridge.NaviHelper;
import navigation.guide.Route;
import navlistener.NaviFlag;
import traffic.TrafficInfo;

public class LinkUpdater {
    private final NaviHelper helper;
    private RouteCallback routeCallback;
    private NaviFlag listener;
    private CarStateListener routeListener;
    private EngineConfig config;
    private NaviConfig settings;
    private Route currentRoute;
    private boolean started;
    private boolean background;
    private boolean increasePlayPriority;
    private String naviContext = "";
    private int roadType;
    private TrafficInfo lastLocation;
    public final Map<Integer, Object> extraData = new HashMap<>();

    public LinkUpdater(NaviHelper helper) {
        this.helper = helper;
    }

    public void setRouteCallback(RouteCallback callback) {
        routeCallback = callback;
    }

    public void setNaviListener(NaviFlag listener) {
        this.listener = listener;
    }

    public void setConfig(EngineConfig config) {
        this.config = config;
    }

    public void setNaviSettings(NaviConfig settings) {
        this.settings = settings;
    }

    public void setRouteListener(CarStateListener routeListener) {
        this.routeListener = routeListener;
    }

    public void startNavi(Route route) {
        currentRoute = route;
        started = true;
        if (listener != null) {
            listener.onNaviStart();
        }
    }

    public void stopNavi() {
        if (started && listener != null) {
            listener.onNaviStop();
        }
        started = false;
    }

    public void resetNavi() {
        lastLocation = null;
    }

    public void resumeNavi() {
        started = currentRoute != null;
    }

    public boolean isNaviStarted() {
        return started;
    }

    /** 1 while navigating, 0 otherwise. */
    public int getStatusAt(long time) {
        return started ? 1 : 0;
    }

    public boolean updateRoute(Route route, boolean progressVisible, int roadType) {
        if (!started || route == null) {
            return false;
        }
        setCurrentRoute(route);
        this.roadType = roadType;
        return true;
    }

    public void setCurrentRoute(Route route) {
        currentRoute = route;
        if (routeCallback != null) {
            routeCallback.onRouteUpdated(route);
        }
    }

    /** The route matches when it is the one being navigated. */
    public int matchRoute(Route route) {
        return route != null && route == currentRoute ? swig_hawiinav_didiConstants.NG_RET_OK
                : swig_hawiinav_didiConstants.NG_RET_FAIL;
    }

    public void feedData(String from, byte[] carLocInfos, long time) {
        String[] latLng = new String(carLocInfos, StandardCharsets.UTF_8).split(",");
        if (latLng.length == 2) {
            lastLocation = new TrafficInfo(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()), time);
        }
    }

    /** The last fed position at or before timeStamp. */
    public TrafficInfo getLocationAt(long timeStamp) {
        return lastLocation != null && lastLocation.time <= timeStamp ? lastLocation : null;
    }

    public void SwitchToRoadType(int newType, int oldType) {
        roadType = newType;
    }

    public NaviEngine getNaviData() {
        return null;
    }

    public String getNaviInfo(long timestamp) {
        return started ? naviContext : null;
    }

    public String getNaviContext() {
        return naviContext;
    }

    public void setNaviContext(String context) {
        naviContext = context == null ? "" : context;
    }

    public void setExtraData(int flag, Object value) {
        extraData.put(flag, value);
    }

    public void setBackgroundMode(boolean background) {
        this.background = background;
    }

    public List<ReasonForUnreasonableRouteIconParam> getIconParams(String param) {
        return new ArrayList<>();
    }

    public int getRecentlyPassedIndex() {
        return -1;
    }

    public void setNeedIncreasePlayPriority(boolean need) {
        increasePlayPriority = need;
    }
}
