package com.didi.sdk.business.core.carstatus;

import com.didi.sdk.business.api.AppEnvironment;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.GetOnlineStatusResponse;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

import java.util.Map;

/**
 * Online state requests: dSetOnlineStatus (1 online, 0 offline) and dGetOnlineStatus.
 */
class OnlineStatusBiz {

    public void setOnlineStatus(int status, int autoEndOff, boolean needBlock, int endOffCategory,
                                int endOffScene, boolean needConfirm, Map<String, String> extras,
                                NetRequestCallback<SetOnlineStatusResponse> callback) {
        NetParam.Builder builder = new NetParam.Builder()
                .baseUrl(AppEnvironment.getInstance().getHost())
                .path("dSetOnlineStatus")
                .addParam("status", status)
                .addParam("auto_end_off", autoEndOff)
                .addParam("need_block", needBlock ? 1 : 0)
                .addParam("end_off_category", endOffCategory)
                .addParam("end_off_scene", endOffScene)
                .addParam("need_confirm", needConfirm ? 1 : 0);
        if (extras != null) {
            for (Map.Entry<String, String> e : extras.entrySet()) {
                builder.addParam(e.getKey(), e.getValue());
            }
        }
        NetRequestManager.getInstance().execute(builder.build(), callback);
    }

    public void getOnlineStatus(NetRequestCallback<GetOnlineStatusResponse> callback) {
        NetRequestManager.getInstance().execute(new NetParam.Builder()
                .baseUrl(AppEnvironment.getInstance().getHost())
                .path("dGetOnlineStatus")
                .build(), callback);
    }
}
