package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.business.api.AppEnvironment;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse;
import com.peltelin.driver.order_serving.serving.model.NCheckVoiceRecordResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderArrivedResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderStateResponse;
import com.peltelin.driver.order_serving.serving.model.NRunningOrderResponse;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;

import java.util.Map;

/** The serving flow's requests to the app's server. */
public class RequestHttpBiz {

    public static NetParam.Builder builder(String api) {
        return new NetParam.Builder()
                .baseUrl(AppEnvironment.getInstance().getBaseUrl())
                .path(api)
                .callbackThread(ThreadType.MAIN);
    }

    public static NetParam.Builder withLocation(NetParam.Builder builder) {
        return builder.addParam("lat", LocationProvider.getInstance().getLatitude())
                .addParam("lng", LocationProvider.getInstance().getLongitude());
    }

    /** "dArrived": the driver reached the pick-up point of oid. */
    public Object requestArrived(String oid, Map<String, String> extraParams,
                                 TravelBaseResponseListener<NOrderArrivedResponse> listener) {
        listener.tag = oid;
        NetParam.Builder builder = withLocation(builder("dArrived/index")).addParam("oid", oid);
        if (extraParams != null) {
            builder.addParams(extraParams);
        }
        return NetRequestManager.getInstance().sendRequest(builder.build(), listener);
    }

    /** "dBeginCharge": the passenger is on board, billing starts. */
    public Object requestBeginCharge(NOrderInfo order, NetRequestCallback<NOrderBeginChargeResponse> callback) {
        if (callback instanceof TravelBaseResponseListener) {
            ((TravelBaseResponseListener<?>) callback).tag = order.mOrderId;
        }
        NetParam param = withLocation(builder("dBeginCharge/index"))
                .addParam("oid", order.mOrderId)
                .addParam("travel_id", order.getTravelId())
                .build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }

    /** "dGetRunningOrder": the order the driver is still serving (after login or a restart). */
    public Object requestRunningOrder(NetRequestCallback<NRunningOrderResponse> callback) {
        return NetRequestManager.getInstance().sendRequest(builder("dGetRunningOrder/index").build(), callback);
    }

    /** "dCheckVoiceRecord": orders whose trip is recorded. */
    public Object checkVoiceRecord(NetRequestCallback<NCheckVoiceRecordResponse> callback) {
        return NetRequestManager.getInstance().sendRequest(builder("dCheckVoiceRecord/index").build(), callback);
    }

    /** "dGetOrderDetail": one order (of a travel) to serve. */
    public Object requestOrderDetail(String oid, String travelId, NetRequestCallback<OrderDetailResponse> callback) {
        NetParam param = builder("dGetOrderDetail/index")
                .addParam("oid", oid)
                .addParam("travel_id", travelId)
                .build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }

    /** "dQueryRoutePlanning": the order in which the travel's passengers are served. */
    public Object queryRoutePlanning(String travelId, NetRequestCallback<QueryRoutePlanningResponse> callback) {
        return NetRequestManager.getInstance().sendRequest(builder("dQueryRoutePlanning/index").addParam("travel_id", travelId).build(), callback);
    }

    /** "dGetOrderState": the states of the orders oids (comma-separated) names. */
    public Object getOrderState(String oids, NetRequestCallback<NOrderStateResponse> callback) {
        return NetRequestManager.getInstance().sendRequest(builder("dGetOrderState/index").addParam("oids", oids).build(), callback);
    }
}
