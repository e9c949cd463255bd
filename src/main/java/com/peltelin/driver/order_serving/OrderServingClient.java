package com.peltelin.driver.order_serving;

import android.app.Activity;
import android.os.Bundle;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.biz.ResponseOrderDetailListener;
import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/** The serving flow's entry to its orders: the cache and the order requests. */
public final class OrderServingClient {

    public static final String PARAMS_OID = "params_oid";
    public static final String PARAMS_FINISH_DATA = "params_finish_data";

    private OrderServingClient() {
    }

    public static NOrderInfo getCurrentOrder() {
        return OrderCache.getInstance().getCurrentOrder();
    }

    public static NOrderInfo getCurrentOrderInfo() {
        return getCurrentOrder();
    }

    public static void removeOrder(String oid, boolean isFinishedDel) {
        OrderCache.getInstance().removeOrder(oid, isFinishedDel);
    }

    /** Fetches the order (of travelId) to serve; the answer's order is cached before the listener hears it. */
    public static Object getOrderDetail(String oid, String travelId,
                                        final ResponseOrderDetailListener<OrderDetailResponse> listener) {
        return new RequestHttpBiz().requestOrderDetail(oid, travelId, new NetRequestCallback<OrderDetailResponse>() {
            @Override
            public void onReceiveResponse(String id, OrderDetailResponse response) {
                if (response != null && response.errno == 0 && response.mCurOrder != null) {
                    for (NOrderInfo order : response.mCurOrder.splitOrders()) {
                        OrderCache.getInstance().putOrder(order);
                    }
                    NOrderInfo current = OrderCache.getInstance().getOrder(response.mCurOrder.mOrderId);
                    OrderCache.getInstance().setCurrentOrder(current != null ? current : response.mCurOrder);
                }
                listener.onReceiveResponse(id, response);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                listener.onReceiveError(id, response);
            }
        });
    }

    /** "dEndCharge": the trip is over; on success the bill's arguments (order id, finish data). */
    public static Object endCharge(Activity activity, final NOrderInfo order,
                                   final IOrderServingCallbacks.IChargeEndCallback callback) {
        NetParam param = RequestHttpBiz.withLocation(RequestHttpBiz.builder("dEndCharge/index"))
                .addParam("oid", order.mOrderId)
                .build();
        return NetRequestManager.getInstance().sendRequest(param, new NetRequestCallback<NOrderFinishResponse>() {
            @Override
            public void onReceiveResponse(String id, NOrderFinishResponse response) {
                if (response == null || response.errno != 0) {
                    callback.onError(response);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(PARAMS_OID, order.mOrderId);
                bundle.putSerializable(PARAMS_FINISH_DATA, response);
                callback.onSuccess(bundle);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                callback.onError(response);
            }
        });
    }
}
