package com.peltelin.driver.order_serving.serving.util;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.order_serving.cancel.CancelModel;
import com.peltelin.driver.order_serving.cancel.OrderCancelManager;
import com.peltelin.driver.order_serving.cancelconfirm.CancelPageCurrentCache;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;

/** The driver cancels an order: "dCancelOrder", then the cancellation is applied locally. */
public class CancelUtil {

    public static Object cancelOrder(final String orderId, String reason,
                                     final NetRequestCallback<BaseNetResponse> callback) {
        CancelPageCurrentCache.INSTANCE.setCurrentOrderId(orderId);
        return NetRequestManager.getInstance().sendRequest(RequestHttpBiz.builder("dCancelOrder/index")
                .addParam("oid", orderId)
                .addParam("reason", reason)
                .build(), new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String id, BaseNetResponse response) {
                CancelModel model = new CancelModel();
                model.oid = orderId;
                model.isSuccess = response != null && response.errno == 0;
                OrderCancelManager.getInstance().handleCancel(model);
                if (callback != null) {
                    callback.onReceiveResponse(id, response);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                if (callback != null) {
                    callback.onReceiveError(id, response);
                }
            }
        });
    }
}
