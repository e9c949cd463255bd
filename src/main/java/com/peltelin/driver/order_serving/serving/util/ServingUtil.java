/*
 * Static helpers for the order-serving flow. They report an order whose status the server
 * rejected, broadcast order changes inside the app, switch in-service location reporting on and
 * off, and show the loading and error dialogs of serving requests. handleOrderStatusError drops
 * the order from OrderCache and, once the driver taps the dialog, sends the same synchronous local
 * broadcast as sendOrderStatusError. startDaemon and stopDaemonIfIdle share the static
 * serviceRunning flag with isServiceRunning and keep it in step with the persisted daemon_service
 * preference.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DialogServiceManager;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.tools.utils.ActivityChecks;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;
import com.peltelin.driver.util.HtmlTextUtils;
import com.peltelin.driver.util.ToastUtils;

public final class ServingUtil {

    /**
     * Set by startDaemon and cleared by stopDaemonIfIdle once no order remains. It is held only in
     * memory, while the daemon_service preference is written beside it.
     */
    public static boolean serviceRunning = false;

    public static final int DIALOG_TIMEOUT = 25;

    private ServingUtil() {
    }

    /**
     * 订单状态异常时，发送订单状态异常广播
     */
    public static void onOrderStatusError(String oid) {
        // Delegates to sendOrderStatusError, so the receivers of the broadcast run before this
        // returns.
        sendOrderStatusError(oid);
    }


    /**
     * Nothing happens when orderId is not in OrderCache. Otherwise the order is removed first,
     * passing false, so later lookups miss it even before the driver answers. The error broadcast
     * is sent only from the dialog's click callback.
     */
    public static void handleOrderStatusError(
            Activity activity, BaseNetResponse baseNetResponse, final String orderId) {
        final NOrderInfo order = OrderCache.getInstance().getOrder(orderId);
        if (order != null) {
            OrderCache.getInstance().removeOrder(order.mOrderId, false);
            AppLog.l().f("order status error , cur=" + order.mStatus);
            try {
                // The id is captured here so the click callback can compare it with the order's id
                // at click time.
                final String oid = order.mOrderId;
                DialogServiceManager.getInstance().showDialog(activity, new DialogServiceProvider.DialogInfo.Builder()
                        .setMessage(baseNetResponse.errmsg)
                        .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                .setType(1)
                                .setDismissOnClick(true)
                                .setText(activity.getString(R.string.hh_main_driver_sdk_i_know))
                                .build())
                        .build(), new DialogServiceProvider.OnDialogClickListener<Object>() {
                    @Override
                    public void onClick(@Nullable String clickedId, @Nullable Object o,
                                        @Nullable String dialogId) {
                        // The broadcast goes out when the captured id is blank or still equals the
                        // order's id when the button is tapped.
                        if (HtmlTextUtils.isBlank(oid) || oid.equals(order.mOrderId)) {
                            onOrderStatusError(order.mOrderId);
                        }
                    }
                });
            } catch (Exception e) {
                // If the dialog cannot be shown, the server's message falls back to a toast and
                // the error broadcast is sent at once, without waiting for a click.
                ToastUtils.showToast(baseNetResponse.errmsg);
                sendOrderStatusError(order.mOrderId);
            }
        }
    }

    /**
     * sendBroadcastSync dispatches to every registered local receiver of action_order_status_error
     * before returning. The order id travels in the params_oid extra.
     */
    public static void sendOrderStatusError(String oid) {
        Intent intent = new Intent("action_order_status_error");
        intent.putExtra("params_oid", oid);
        LocalBroadcastManager.getInstance(HHDriverApplication
                .getInstance()).sendBroadcastSync(intent);
    }

    /**
     * Blank ids are dropped. Unlike sendOrderStatusError, this uses the asynchronous
     * sendBroadcast, so receivers of action_order_status_delete run later on the main looper.
     */
    public static void notifyOrderChanged(String oid) {
        if (HtmlTextUtils.isBlank(oid)) {
            return;
        }
        AppLog.l().d("OrderManager: notifyOrderChanged " + oid);
        Intent intent = new Intent("action_order_status_delete");
        intent.putExtra("params_oid", oid);
        LocalBroadcastManager.getInstance(HHDriverApplication
                .getInstance()).sendBroadcast(intent);
    }

    public static boolean isServiceRunning() {
        return serviceRunning;
    }

    /**
     * Acts only when OrderCache holds no order at all. It then clears the persisted daemon flag,
     * the charging order id and serviceRunning.
     */
    public static void stopDaemonIfIdle() {
        if (OrderCache.getInstance().getAnyOrder() == null) {
            ServingPreference.getInstance().putBoolean("daemon_service", false);
            ServingPreference.getInstance().setChargingOid(null);
            serviceRunning = false;
            LocationProvider.getInstance().setLocateInterval(1000L);
        }
    }

    /**
     * Always marks the service running, starts location reporting and persists the daemon flag. A
     * non-null order is logged and stored as the charging order, while a null order leaves any
     * stored charging id as it was. RecoverReportManager is updated in both cases.
     */
    public static void startDaemon(NOrderInfo order) {
        serviceRunning = true;
        LocationReportBusinessService.getInstance().startReport();
        ServingPreference.getInstance().putBoolean("daemon_service", true);
        LocationProvider.getInstance().setLocateInterval(1000L);
        if (order != null) {
            String status = (">>>  status=" + order.mStatus);
            AppLog.l().f(status);
            ServingPreference.getInstance().setChargingOid(order.mOrderId);
        }
        RecoverReportManager.updateCacheByIntoCharge();
    }

    public static void dismissDialog() {
        DialogServiceManager.getInstance().dismissDialog();
    }

    /**
     * A null activity shows nothing. Any other activity gets a loading dialog with DIALOG_TIMEOUT.
     */
    public static void showTimeoutDialog(Activity activity) {
        if (activity != null) {
            DialogServiceManager.getInstance().showLoadingDialog(activity, null, false, DIALOG_TIMEOUT,
                    null);
        }
    }

    /**
     * The validity check must come before activity.getString. An invalid activity gets no dialog,
     * and any other gets a single confirm button that dismisses it.
     */
    public static void showErrorDialog(String message, Activity activity) {
        if (ActivityChecks.isInvalid(activity)) {
            return;
        }
        DialogServiceManager.getInstance().showSimpleDialog(activity,
                new DialogServiceProvider.DialogInfo.Builder().setMessage(message)
                        .addButton(
                                new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                        .setType(1)
                                        .setDismissOnClick(true)
                                        .setText(activity.getString(R.string.confirm))
                                        .build())
                        .build());
    }

    /** The loading dialog of a serving request, on the serving page (context) when it is one. */
    public static void showLoading(android.content.Context context) {
        // Contexts that are not an Activity, such as an application context, show no loading
        // dialog.
        if (context instanceof Activity) {
            showTimeoutDialog((Activity) context);
        }
    }

    /** An intercepted arrival (errno 13059): its page when it names one, else its message. */
    public static void handleArrivedIntercept(android.content.Context context,
            com.peltelin.driver.order_serving.serving.model.NOrderArrivedResponse response, String orderId) {
        // Only a response that ArrivedInterceptUtil does not report as intercepted reaches the
        // refusal dialog. Intercepted ones show nothing from here.
        if (!ArrivedInterceptUtil.isIntercepted(response.data)) {
            showErrorDialog(context, response, orderId);
        }
    }

    /** The server's refusal of a request for orderId, as a dialog on the serving page. */
    public static void showErrorDialog(android.content.Context context, BaseNetResponse response, String orderId) {
        // The refusal is logged with the server errno even when the context is not an Activity and
        // no dialog appears.
        AppLog.l().f("order " + orderId + " refused, errno=" + response.errno);
        if (context instanceof Activity) {
            showErrorDialog(response.errmsg, (Activity) context);
        }
    }

}
