/*
 * Status-1 order state whose input bundles trigger an arrived request for the cached current
 * order. Before the request, loading is shown and a pre-change action is broadcast. On errno 0 the
 * order is marked at status 2 in the cache, any late-control data is stored, the late executor is
 * shut down and control is forwarded to the next state once. On errors, loading is hidden and a
 * tip or toast is shown. Each reply is traced with the order id and errno, and leaving the state
 * also shuts down the late executor.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.TipService;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.biz.TravelBaseResponseListener;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderArrivedResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.util.ArrivedInterceptUtil;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.util.OrderTraceUtil;
import com.peltelin.driver.util.ToastUtils;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 前往上车点
 */
public class GetPassengerState extends BaseState {

    /**
     * Shut down by cancelLateTask when non-null; when null, cancelling does nothing.
     */
    public ScheduledExecutorService lateExecutor;

    @Override
    public void setController(IStateController controller) {
        super.setController(controller);
    }

    @Override
    public int getStatus() {
        // markArrived writes 2 to the cache for the order, and SendPassengerState reports 4.
        return 1;
    }

    @Override
    public void handleInput(Bundle args) {
        onArrival(args);
    }

    @Override
    public void onExit() {
        super.onExit();
        AppLog.getLogger().log("GetPassengerState exit");
        cancelLateTask();
    }

    @Override
    public void onEnter(Bundle data) {
        super.onEnter(data);
        AppLog.getLogger().log("GetPassengerState enter");
        OrderCache.getInstance().getCurrentOrder();
    }

    /**
     * 处理到达事件
     *
     * @param params 可携带 extra_params 参数（JSON 字符串）
     */
    public final void onArrival(Bundle params) {
        AppLog.getLogger().log("onArrival");
        // Without a current order, no request is sent and loading is not shown.
        final NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
        if (null == currentOrder) {
            return;
        }

        Map<String, String> extraParams = null;
        if (null != params) {
            // A missing or empty extra_params sends the request with a null map; a non-empty value
            // is parsed as a JSON object.
            String paramString = params.getString("extra_params", "");
            if (null != paramString && !paramString.isEmpty()) {
                extraParams = JSON.parseObject(paramString, Map.class);
            }
        }

        sendArrivedRequest(extraParams);
    }

    public void sendArrivedRequest(Map<String, String> extraParams) {
        AppLog.getLogger().log("try to send get passenger");
        // final so the listener can read it; the id sent and traced is the one cached when the
        // request starts.
        final NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (null != order) {
            // The error paths hide loading again, and onArrivedResponse hides it at its end,
            // except when it returns early because no current order is cached by then.
            showLoading();
            Intent actionIntent = new Intent("action_order_status_pre_changed");
            LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(actionIntent);
            new RequestHttpBiz().requestArrived(order.mOrderId, extraParams, new TravelBaseResponseListener<NOrderArrivedResponse>() {
                @Override
                public void onReceiveResponse(String tag, NOrderArrivedResponse response) {
                    // Any nonzero errno is handled here, so onArrivedResponse only ever sees errno
                    // 0 or a null response; its 13059 and error branches are not reached from this
                    // listener. Loading is hidden on this path too.
                    if (response != null && response.errno != 0) {
                        hideLoading();
                        if (!ArrivedInterceptUtil.isIntercepted(response.data)) {
                            TipService.getInstance().showTip(response.errmsg);
                        }
                    } else {
                        // this.tag here is the listener's own tag field, not the order id;
                        // onArrivedResponse uses it as the cache key for marking arrival and
                        // saving late control.
                        onArrivedResponse(tag, response, this.tag);
                        // -10000 is traced when no response object came back.
                        int errno = response != null ? response.errno : -10000;
                        OrderTraceUtil.trace("dArrived", order.mOrderId, errno);
                    }
                }

                @Override
                public void onReceiveError(String tag, BaseNetResponse response) {
                    onRequestError(tag, response);
                    int errno = response != null ? response.errno : -10000;
                    OrderTraceUtil.trace("dArrived", order.mOrderId, errno);
                }
            });
        }
    }

    /**
     * Hides loading, then shows the server's errmsg or, without a response, a local network-error
     * string.
     */
    public void onRequestError(Object tag, BaseNetResponse response) {
        hideLoading();
        if (null != response) {
            ToastUtils.showToast(response.errmsg);
        } else {
            ToastUtils.showToastRes(R.string.hh_main_driver_sdk_local_err_network);
        }
    }

    /**
     * The current-order check only makes sure some order is cached; the status write and
     * late-control save both key the cache by requestOid.
     */
    public void onArrivedResponse(Object tag, NOrderArrivedResponse response, String requestOid) {
        if (null != response) {
            if (response.errno == 0) {
                final NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
                if (null == currentOrder) {
                    return;
                }
                // 变更为已到达状态
                markArrived(requestOid);
                if (null != response.data) {
                    if (null != response.data.lateControl) {
                        saveLateControl(response.data.lateControl, requestOid);
                    }
                }

                // The late executor is stopped before forwarding, and the forward happens at most
                // once per instance.
                cancelLateTask();
                processNext(null, "GetPassengerState");
            } else if (response.errno == 13059) {
                // 拦截弹窗
                ServingUtil.handleArrivedIntercept(controller.getContext(), response, requestOid);
            } else {
                ToastUtils.showToast(response.errmsg);
            }
        } else {
            ToastUtils.showToastRes(R.string.hh_main_driver_sdk_local_err_network);
        }
        hideLoading();
    }

    /**
     * 保存迟到控制信息
     *
     * @param lateControl
     */
    public void saveLateControl(OrderLateControl lateControl, String requestOid) {
        final NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
        if (null == currentOrder) {
            return;
        }
        OrderCache.getInstance().setLateControl(requestOid, lateControl);
    }

    public void cancelLateTask() {
        if (null != lateExecutor) {
            AppLog.getLogger().d(tag, "  cancel");
            AppLog.getLogger().log("GetPassengerState ----> driverLate cancel");
            // shutdownNow interrupts running tasks and drops queued ones; the field keeps the
            // executor, so a repeat call has no further effect.
            lateExecutor.shutdownNow();
        }
    }

    /**
     * Writes status 2 for requestOid unless its cached status is already 2 or higher; the returned
     * boolean is not used.
     */
    public void markArrived(String requestOid) {
        final CommonNOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
        if (null == currentOrder) {
            return;
        }
        checkAndUpdateOrder(requestOid, currentOrder.mOrderId, 2);
    }

}
