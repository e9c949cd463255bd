package navi.bridge;

import android.content.Context;

import com.didi.hawiinav.core.engine.car.EngineConfig;

import navlistener.NaviFlag;

/** Holds what NaviBridge.init was given: the settings, the engine config and the listener. */
public class NaviHelper {
    private NaviConfig config;
    private EngineConfig engineConfig;
    private NaviFlag listener;

    public void init(NaviConfig config, Context context) {
        this.config = config;
        engineConfig = new EngineConfig(context.getApplicationContext());
    }

    public EngineConfig getEngineConfig() {
        return engineConfig;
    }

    public NaviConfig getNaviSettings() {
        return config;
    }

    public void setNaviListener(NaviFlag listener) {
        this.listener = listener;
    }

    public NaviFlag getNaviListener() {
        return listener;
    }
}
