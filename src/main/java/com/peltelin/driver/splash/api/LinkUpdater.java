package com.peltelin.driver.splash.api;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.splash.model.SplashResponse;

import java.util.ArrayList;
import java.util.Map;

/**
 * Fetches the splash materials from the app server (SplashManager.requestSplash): the marketing
 * resource slot d_swan_startpage of dIndexPopup/index (data.d_swan_startpage = the entities).
 */
public class LinkUpdater {

    public static final String PATH = "dIndexPopup/index";
    public static final String RESOURCE_NAME = "d_swan_startpage";

    /** The slot answer: data maps each requested slot to its entries. */
    public static class SlotResponse extends BaseNetResponse {
        @SerializedName("data")
        public Map<String, ArrayList<SplashResponse.Entity>> data;
    }

    public Object request(final NetRequestCallback<SplashResponse> callback) {
        NetParam param = new NetParam.Builder()
                .path(PATH)
                .addParam("resource_name", RESOURCE_NAME)
                .build();
        return NetRequestManager.getInstance().request(param, new NetRequestCallback<SlotResponse>() {
            @Override
            public void onReceiveResponse(String id, SlotResponse response) {
                SplashResponse splash = null;
                if (response != null) {
                    splash = new SplashResponse();
                    splash.errno = response.errno;
                    splash.errmsg = response.errmsg;
                    splash.entities = response.data == null ? null : response.data.get(RESOURCE_NAME);
                }
                callback.onReceiveResponse(id, splash);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                callback.onReceiveError(id, response);
            }
        });
    }
}
