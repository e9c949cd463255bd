/*
 * Asks the server whether the driver has a running order and, if so, restarts serving it. Each
 * check ends by broadcasting action_running_order_result: 1 when an order was found, 0 when none,
 * -1 on error. The same outcome goes to an optional callback. The static checking flag goes true
 * when a check starts. It goes false when the check ends with no order or an error, or when the
 * recovery listener reports back. Network errors re-run the check while the shared ReqRetryManager
 * allows it. checkVoiceRecord separately loads pending voice-record orders into the audio cache.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.model.NCheckVoiceRecordResponse;
import com.peltelin.driver.order_serving.serving.model.NRunningOrderResponse;
import com.peltelin.driver.util.HtmlTextUtils;

import app.serving.ServingActions;
import app.serving.ServingProxy;

import order.Route;

/**
 * @Description 运单恢复重试工具
 */
public final class PendingOrderUtil {

    /**
     * For each finished check, exactly one of these methods is called. Retries do not call it;
     * only the final attempt does.
     */
    public interface PendingOrderCheckCallback {

        public void onOrderFound(@NonNull String oid);

        public void onNoOrder();

        public void onError();

    }

    public static final String LOG_TAG = "PendingOrderUtil";
    /**
     * When an order is found, this stays true after the response until startTravelWithListener's
     * listener fires, so isChecking covers the recovery step too.
     */
    public static boolean checking = false;
    /**
     * Shared by every check for the life of the process. Its count is reset on the give-up path in
     * onReceiveError.
     */
    public static final ReqRetryManager retryManager
            = new ReqRetryManager("hhdriver_running_order_recover_retry", "retry_times");

    private PendingOrderUtil() {
    }

    public static boolean isChecking() {
        return checking;
    }

    public static void setChecking(boolean checking) {
        PendingOrderUtil.checking = checking;
    }

    public static void checkPendingOrder(@Nullable final PendingOrderCheckCallback callback) {
        // Set before the request goes out, so isChecking reads true while it is in flight and
        // again on each retry.
        checking = true;
        AppLog.getLogger().warn(LOG_TAG, "checkPendingOrder");
        new RequestHttpBiz().requestRunningOrder(new NetRequestCallback<NRunningOrderResponse>() {
            @Override
            public void onReceiveResponse(String s, NRunningOrderResponse nRunningOrderResponse) {
                if(nRunningOrderResponse != null && nRunningOrderResponse.errno == 0) {
                    if(nRunningOrderResponse.mData != null && !HtmlTextUtils.isBlank(nRunningOrderResponse.mData.oid)) {
                        // Recovery starts before the callback and broadcast, and the checking flag
                        // is left true here. recoverRunningOrder's listener clears it.
                        startRecovery(nRunningOrderResponse.mData.oid, nRunningOrderResponse.mData.travelId);
                        if(callback != null) {
                            callback.onOrderFound(nRunningOrderResponse.mData.oid);
                        }
                        sendRunningOrderResult(1);
                    } else {
                        // The flag is cleared before the callback, so the callback already sees
                        // isChecking false.
                        setChecking(false);
                        if(callback != null) {
                            callback.onNoOrder();
                        }
                        sendRunningOrderResult(0);
                    }
                } else {
                    // A response with a non-zero errno, or no response at all, is reported as an
                    // error and is not retried. Only onReceiveError retries.
                    setChecking(false);
                    if(callback != null) {
                        callback.onError();
                    }
                    sendRunningOrderResult(-1);
                }
            }

            @Override
            public void onReceiveError(String s, BaseNetResponse baseNetResponse) {
                // A retry re-enters checkPendingOrder with the same callback. That sets checking
                // again and sends a fresh request, so the callback hears only the final result.
                if(getRetryManager().shouldRetry()) {
                    getRetryManager().increment();
                    AppLog.getLogger().warn(LOG_TAG, "checkPendingOrder retry start");
                    checkPendingOrder(callback);
                } else {
                    AppLog.getLogger().warn(LOG_TAG, "checkPendingOrder retry finish");
                    getRetryManager().reset();
                    setChecking(false);
                    if(callback != null) {
                        callback.onError();
                    }
                    sendRunningOrderResult(-1);
                }
            }
        });
    }

    /**
     * Forwards both ids unchanged to recoverRunningOrder.
     */
    public static void startRecovery(String s, String s1) {
        recoverRunningOrder(s, s1);
    }

    public static void checkVoiceRecord() {
        new RequestHttpBiz().checkVoiceRecord(new NetRequestCallback<NCheckVoiceRecordResponse>() {
            @Override
            public void onReceiveResponse(@Nullable String s, NCheckVoiceRecordResponse nCheckVoiceRecordResp) {
                // The cache is filled only for a successful response with a non-empty order list.
                // Any other response leaves the cache as it was.
                if (nCheckVoiceRecordResp != null && nCheckVoiceRecordResp.errno == 0
                        && nCheckVoiceRecordResp.data != null
                        && nCheckVoiceRecordResp.data.orderList != null
                        && !nCheckVoiceRecordResp.data.orderList.isEmpty()) {
                    AudioRecordServingCacheManager.INSTANCE.initRecordCache(nCheckVoiceRecordResp.data.orderList);
                }
            }

            @Override
            public void onReceiveError(@Nullable String s, BaseNetResponse baseNetResponse) {
            }
        });
    }

    public static ReqRetryManager getRetryManager() {
        return retryManager;
    }

    /**
     * A blank oid clears the flag at once, because no listener would ever clear it. Otherwise the
     * flag is cleared on both success and failure of startTravelWithListener.
     */
    public static void recoverRunningOrder(String oid, String travelId) {
        if(HtmlTextUtils.isBlank(oid)) {
            checking = false;
            return;
        }
        ServingProxy.getInstance().getServingActions()
                .startTravelWithListener(oid, travelId, true, new ServingActions.ServingListener() {
                    @Override
                    public void onSuccess() {
                        setChecking(false);
                    }

                    @Override
                    public void onFailure(Route route) {
                        setChecking(false);
                    }
                });
    }
    /**
     * Delegates to broadcastRunningOrderResult.
     */
    public static void sendRunningOrderResult(int result) {
        broadcastRunningOrderResult(result);
    }

    /**
     * The result goes under param_running_order_result through the application context's
     * LocalBroadcastManager. sendBroadcast is asynchronous, so receivers may run after this
     * returns.
     */
    public static void broadcastRunningOrderResult(int result) {
        Intent intent = new Intent("action_running_order_result");
        intent.putExtra("param_running_order_result", result);
        LocalBroadcastManager
                .getInstance(HHDriverApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
    }

    /** Checks for a running order without a listener (the result goes out as a broadcast only). */
    public static void startCheck() {
        checkPendingOrder(null);
    }
}
