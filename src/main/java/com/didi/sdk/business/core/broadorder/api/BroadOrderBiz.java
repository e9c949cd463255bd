package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.api.AppEnvironment;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.model.NOrderCardResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

/**
 * Server requests of the broadcast-order business.
 */
public final class BroadOrderBiz {
    private BroadOrderBiz() {
    }

    /** Asks whether the order was striven (grabbed) and by whom; the answer arrives as raw JSON. */
    public static Object queryStriveStatus(BroadOrderI order, NetRequestCallback<String> callback) {
        NetParam param = new NetParam.Builder()
                .setHost(AppEnvironment.getInstance().getBaseUrl())
                .setOperation("dQueryStriveStatus")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("oid", order.getOrderId())
                .build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }

    /** Loads the order card of an order (used for serial orders). */
    public static Object getOrderCard(String oid, int source, String pushToken,
                                      NetRequestCallback<NOrderCardResponse> callback) {
        NetParam param = new NetParam.Builder()
                .setHost(AppEnvironment.getInstance().getBaseUrl())
                .setOperation("dOrderCard")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("oid", oid)
                .addParam("source", source)
                .addParam("push_token", pushToken)
                .build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }
}
