/*
 * Runs the wait-for-passenger step of an order. Input or a matching interrupt broadcast sends a
 * begin-charge request for the cached current order. The response then opens an intercept page,
 * saves recording info and advances the state machine, or shows an error. onEnter registers a
 * local broadcast receiver whose listener captures the current order id, and onExit unregisters
 * it. The isInterruptRegistered flag makes repeated register or unregister calls do nothing.
 * Loading is shown before the request and hidden on most response paths.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.PageNameProvider;
import com.didi.sdk.business.api.WebParams;
import com.didi.sdk.foundation.hybrid.module.BusinessModule;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.ServingOmegaUtil;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.biz.TravelBaseResponseListener;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.BaseState;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.util.HtmlTextUtils;
import com.peltelin.driver.util.ToastUtils;
import com.peltelin.driver.util.ReportUtils;

public abstract class BaseWaitPassengerState extends BaseState {

    /**
     * Built by createInterruptListener during registration and set to null on unregistration;
     * while it is null the receiver drops interrupt broadcasts.
     */
    public BusinessModule.InterruptListener interruptListener;

    /**
     * Guards registration so the receiver is registered and unregistered at most once per
     * enter/exit pair.
     */
    public boolean isInterruptRegistered;

    @Override
    public int getStatus() {
        return 2;
    }

    /**
     * 开始计费请求回调类
     **/
    public NetRequestCallback<NOrderBeginChargeResponse> createBeginChargeCallback(final String orderId) {
        // Success responses go to handleBeginChargeResponse and error responses to
        // handleNetResponse; both report the errno under "dBeginCharge", using -10000 when the
        // response is null.
        return new TravelBaseResponseListener<NOrderBeginChargeResponse>() {
            @Override
            public void onReceiveResponse(String id, NOrderBeginChargeResponse response) {
                BaseWaitPassengerState.this.handleBeginChargeResponse(response, tag);
                int trueErrno = response != null ? response.errno : -10000;
                ReportUtils.e("dBeginCharge",
                        orderId, trueErrno);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                handleNetResponse(response);
                int trueErrno = response != null ? response.errno : -10000;
                ReportUtils.e("dBeginCharge",
                        orderId, trueErrno);
            }
        };
    }

    @Override
    public void setController(IStateController controller) {
        super.setController(controller);
    }

    public void openInterceptUrl(Context context, String url, String orderId) {
        // The page gets the order id as an "oid=" parameter, and a verify-code page-show event is
        // tracked after opening.
        PageNameProvider.getInstance().openUrl(context, url,
                new WebParams.Options.Builder()
                        .putParam("oid=" + orderId)
                        .setMode(1)
                        .setFlag(true)
                        .build());
        ServingOmegaUtil.trackVerifyCodePageShow(orderId);
    }

    public void showError(final String errMsg) {
        // Hides loading before the toast, so callers on a failure path need not hide it
        // themselves.
        hideLoading();
        showErrorToast(errMsg);
    }

    public void sendBeginCharge() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        // Without a cached order with a non-blank id, nothing is sent and loading is never shown.
        if (order == null || HtmlTextUtils.isBlank(order.mOrderId)) {
            AppLog.l().f("Error , try to send beginCharge mOrder = null ");
            return;
        }
        AppLog.l().f("click startoff, try to send beginCharge");
        showLoading();
        // Broadcast locally before the request is issued, so it goes out even if the request later
        // fails.
        Intent inentInner = new Intent("action_order_status_pre_changed");
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(inentInner);
        RequestHttpBiz http = new RequestHttpBiz();
        http.requestBeginCharge(order, createBeginChargeCallback(order.mOrderId));
    }

    @Override
    public void handleInput(Bundle data) {
        if (OrderCache.getInstance().getCurrentOrder() == null) {
            return;
        }
        sendBeginCharge();
    }

    @Override
    public void onExit() {
        super.onExit();
        AppLog.l().d(tag, "WaitPassengerState === exit()");
        unregisterInterruptReceiver();
    }

    @Override
    public void onEnter(Bundle data) {
        // With no current order, super.onEnter is skipped and no receiver is registered, so the
        // later onExit finds the flag false and unregisters nothing.
        if (OrderCache.getInstance().getCurrentOrder() == null) {
            return;
        }
        super.onEnter(data);
        registerInterruptReceiver();
    }

    // 注册被打断回调
    public final void registerInterruptReceiver() {
        // The listener is created before the receiver is registered, so the first delivered
        // broadcast already has a listener.
        if (!isInterruptRegistered) {
            createInterruptListener();
            isInterruptRegistered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_common_interrupt_result_callback1");
            LocalBroadcastManager.getInstance(controller.getContext()).registerReceiver(interruptReceiver, intentFilter);
        }
    }


    // 收到开始计费返回，执行保存record
    public final void handleBeginChargeResponse(final NOrderBeginChargeResponse response, String requestOid) {
        // The current order is read again here because it may have changed since the request was
        // sent; requestOid is kept separately for checks and record storage.
        CommonNOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        String currentOid = orderInfo != null ? orderInfo.mOrderId : null;
        if (response != null) {
            int errno = response.errno;
            if (errno == 0) {
                if (orderInfo == null) {
                    return;
                }
                // An intercept url wins over everything else on success: the page opens with the
                // current order id, loading is hidden, and the state does not advance.
                if (response.data != null && !HtmlTextUtils.isBlank(response.data.intercept_url)) {
                    openInterceptUrl(controller.getContext(), response.data.intercept_url, currentOid);
                    hideLoading();
                    return;
                }
                saveRecordInfo(response, requestOid);
                ServingUtil.startDaemon(OrderCache.getInstance().getCurrentOrder());
                processNext(null, "BaseWaitPassengerState");
            } else if (errno == 13059) {
                ServingUtil.showErrorDialog(controller.getContext(), response, requestOid);
            } else {
                // A non-zero errno with a blank message shows nothing, though loading is still
                // hidden below.
                if (!HtmlTextUtils.isBlank(response.errmsg)) {
                    showError(response.errmsg);
                }
            }
        } else {
            // A null response falls back to the default start-charge error text.
            showErrorToast(null);
        }
        hideLoading();
    }

    public void saveRecordInfo(NOrderBeginChargeResponse response, String requestOid) {
        // This only logs a warning when checkAndUpdateOrder returns true; billing and record
        // storage still go ahead.
        checkChargeRequest(requestOid);
        AudioRecordServingCacheManager.INSTANCE.startBilling();
        if (response != null && response.data != null && response.data.recordInfo != null) {
            // Stored under the requested order id, not the current one.
            OrderCache.getInstance().setRecordInfo(requestOid, response.data.recordInfo);
        }
    }

    // 取消注册被打断回调
    public final void unregisterInterruptReceiver() {
        if (isInterruptRegistered) {
            // The listener is cleared together with the flag, so a broadcast arriving before
            // unregistration completes is ignored.
            interruptListener = null;
            isInterruptRegistered = false;
            LocalBroadcastManager.getInstance(controller.getContext()).unregisterReceiver(interruptReceiver);
        }
    }

    public void showErrorToast(String errMsg) {
        // A null or blank message is replaced by the start-charge error string resource.
        ToastUtils.show(HtmlTextUtils.isBlank(errMsg) ? HtmlTextUtils
                .getString(HHDriverApplication.getInstance(), R.string.hh_main_driver_sdk_start_charge_error) : errMsg);
    }

    public final void handleNetResponse(BaseNetResponse response) {
        // Only a non-blank errmsg produces a toast; otherwise this error path shows nothing.
        if (response != null && !HtmlTextUtils.isBlank(response.errmsg)) {
            showError(response.errmsg);
        }
    }


    public BroadcastReceiver interruptReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "action_common_interrupt_result_callback1":
                    if (interruptListener != null) {
                        // A missing scene extra reads as 0.
                        int scene = intent.getIntExtra("params_scene", 0);
                        String oid = intent.getStringExtra("params_oid");
                        String msg = intent.getStringExtra("params_msg");
                        interruptListener.onInterrupt(scene, oid, msg);
                    }
                    break;
            }
        }
    };

    public final void createInterruptListener() {
        final NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        interruptListener = new BusinessModule.InterruptListener() {
            // Captured when the listener is built, at registration, so later changes to the cached
            // order do not change what interrupts are matched against.
            public final String currentOrderId = order != null ? order.mOrderId : null;

            @Override
            public void onInterrupt(int scene, String orderId, String msg) {
                // The run-success broadcast is sent for every interrupt, including ones for other
                // orders, before the id check.
                BusinessModule.sendRunSuccessBroadcast(true, null);
                if (!HtmlTextUtils.isEqualSafe(currentOrderId, orderId)) {
                    return;
                }
                // A matching interrupt repeats the whole begin-charge path, including its
                // null-order check, loading and pre-change broadcast.
                sendBeginCharge();
            }
        };
    }

    public void checkChargeRequest(String requestOid) {
        CommonNOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
        if (currentOrder == null) {
            return;
        }
        if (checkAndUpdateOrder(requestOid, currentOrder.mOrderId,
                4)) {
            AppLog.l().warn(tag, "handleChargeResponse isInvalidStatusOrOrder：request"
                    + "Oid = " + requestOid + "，currentOid = " + currentOrder.mOrderId);
        }
    }
}
