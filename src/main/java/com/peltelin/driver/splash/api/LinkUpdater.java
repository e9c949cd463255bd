package com.peltelin.driver.splash.api;

import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.splash.model.SplashResponse;

/**
 * Fetches the splash materials from the app server (SplashManager.requestSplash).
 */
public class LinkUpdater {

    public static final String PATH = "dGetStartPage/index";

    public Object request(NetRequestCallback<SplashResponse> callback) {
        NetParam param = new NetParam.Builder()
                .path(PATH)
                .build();
        return NetRequestManager.getInstance().request(param, callback);
    }
}
