package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData;

/** The serving page's own requests. */
public class OrderServingActivityBiz {

    /** "dGetMsgBox": the latest status message (of the given type) of order oid. */
    public Object fetchMsgBox(int type, String oid, NetRequestCallback<MsgBoxData> callback) {
        return NetRequestManager.getInstance().sendRequest(RequestHttpBiz.builder("dGetMsgBox/index")
                .addParam("type", type)
                .addParam("oid", oid)
                .build(), callback);
    }
}
