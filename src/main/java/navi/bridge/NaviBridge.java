package navi.bridge;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.core.engine.car.LinkUpdater;
import com.didi.hawiinav.core.engine.car.RouteCallback;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;

import java.util.ArrayList;
import java.util.List;

import navigation.guide.Route;
import navconfig.NaviOptions;
import app.navi2.CarStateListener;
import app.navi2.NaviEngine;
import navlistener.NaviFlag;
import traffic.TrafficInfo;

/**
 * 导航引擎的封装，引擎未创建时各调用返回默认值
 */
public class NaviBridge {

    /**
     * init() must run before startNav(); startNav reads the helper's config and settings and fails
     * with a null pointer if helper is null.
     */
    public NaviHelper helper;
    public LinkUpdater engine;
    public NaviFlag listener;
    /**
     * The callback is kept here so that an engine created later by startNav still receives it.
     */
    public RouteCallback callback = null;

    public void switchRoadType(int newType, int oldType) {
        if (engine != null) {
            engine.SwitchToRoadType(newType, oldType);
        }
    }

    public void resetNavi() {
        if (engine != null) {
            engine.resetNavi();
        }
    }

    public void resumeNavi() {
        try {
            if (engine != null) {
                engine.resumeNavi();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRouteListener(CarStateListener routeListener) {
        if (engine != null) {
            engine.setRouteListener(routeListener);
        }
    }

    public TrafficInfo getLocationAt(long timeStamp) {
        if (engine != null) {
            return engine.getLocationAt(timeStamp);
        }
        return null;
    }

    public void setPassPointNavMode(int nav) {
        HWLog.log("hw", "setPassPointNavMode to " + nav);
        // This writes a static option directly and does not touch the engine, so it applies even
        // when no engine exists and affects every bridge.
        NaviOptions.passNavMode = nav;
    }

    /**
     * The engine is created lazily on the first start and reused afterwards; the route callback is
     * attached only at creation, and later changes go through setRouteCallback.
     */
    public synchronized void startNav(Route route, boolean isOffline) {
        HWLog.log("navsdk", "startNav ," + "this:" + toString());
        if (engine == null) {
            engine = new LinkUpdater(helper);
            engine.setRouteCallback(callback);
        }
        // The listener, config and settings are applied again on every start, so changes made
        // between navigations take effect.
        engine.setNaviListener(listener);
        engine.setConfig(helper.getEngineConfig());
        engine.setNaviSettings(helper.getNaviSettings());
        engine.startNavi(route);
    }

    public NaviEngine getNaviData() {
        if (engine != null) {
            return engine.getNaviData();
        }
        return null;
    }

    public boolean isNaviStarted() {
        if (engine != null) {
            return engine.isNaviStarted();
        }
        return false;
    }

    public int getStatusAt(long time) {
        if (engine != null) {
            return engine.getStatusAt(time);
        }
        // Each null-engine fallback gives a fixed default: 0 here, -1 for the passed index, "" for
        // the context, an empty list for icon params, and NG_RET_FAIL for matchRoute.
        return 0;
    }

    /**
     * isOffline is passed to the engine in the slot for its second parameter.
     */
    public synchronized boolean updateRoute(Route route, boolean isOffline, int nRdType) {
        if (engine != null) {
            return engine.updateRoute(route, isOffline, nRdType);
        }
        return false;
    }

    public synchronized void feedData(String from, byte[] carLocInfos, long time) {
        if (engine != null) {
            engine.feedData(from, carLocInfos, time);
        }
    }

    public synchronized int matchRoute(Route route) {
        if (engine != null) {
            return engine.matchRoute(route);
        }
        return swig_hawiinav_didiConstants.NG_RET_FAIL;
    }

    public synchronized void setCurrentRoute(Route route) {
        if (engine != null) {
            engine.setCurrentRoute(route);
        }
    }

    public String getNaviInfo(long timestamp) {
        return engine == null ? null : engine.getNaviInfo(timestamp);
    }

    public void setRouteCallback(RouteCallback callback) {
        this.callback = callback;
        if (engine != null) {
            engine.setRouteCallback(callback);
        }
    }

    public String getNaviContext() {
        if (engine != null) {
            return engine.getNaviContext();
        }
        return "";
    }

    public synchronized void setExtraData(int flag, Object value) {
        if (engine != null) {
            engine.setExtraData(flag, value);
        }
    }

    public void setBackgroundMode(boolean background) {
        if (engine != null) {
            engine.setBackgroundMode(background);
        }
    }

    public synchronized List<ReasonForUnreasonableRouteIconParam> getIconParams(String param) {
        if (engine == null) {
            return new ArrayList<>();
        }
        return engine.getIconParams(param);
    }

    public synchronized void init(NaviConfig config, Context context) {
        helper = new NaviHelper();
        helper.init(config, context);
    }

    public int getRecentlyPassedIndex() {
        if (engine != null) {
            return engine.getRecentlyPassedIndex();
        }
        return -1;
    }

    public void setNeedIncreasePlayPriority(boolean need) {
        if (engine != null) {
            engine.setNeedIncreasePlayPriority(need);
        }
    }

    /**
     * The listener is always stored; it is pushed to the helper only if init() has already run.
     * startNav also applies it to the engine.
     */
    public void setListener(@NonNull NaviFlag listener) {
        this.listener = listener;
        if (helper != null) {
            helper.setNaviListener(listener);
        }
    }

    public synchronized void stopNavi() {
        // stopNavi keeps the engine, so a later startNav reuses the same instance.
        if (engine != null) {
            HWLog.log("navsdk", "stop nav ," + "this:" + toString());
            engine.stopNavi();
        }
    }

    public void setNaviContext(String context) {
        if (engine != null) {
            engine.setNaviContext(context);
        }
    }

}
