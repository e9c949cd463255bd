/*
 * Exposes an addCalendarItem bridge method that lets a hybrid page turn its remind_data object
 * into a calendar event and write it to the device calendar. Input is checked first. The calendar
 * permission group is then requested, and only when it is granted is the event written on a
 * background thread. Each outcome goes back to the page as a numeric result code through the
 * bridge callback, and failures also show a toast. After a successful write, the page's
 * call_back_info object is posted to a server endpoint; if that request fails it only shows a
 * toast and does not change the result already returned.
 */
package com.didi.sdk.foundation.hybrid.module;

import bc.ArgsCallback;
import jsbridge.JsBridgeMethod;

import com.alibaba.fastjson.JSON;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.sdk.business.api.PermissionProvider;
import com.didi.sdk.business.api.PermissionRequester;
import com.didi.sdk.business.api.AppEnvironment;
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;
import com.didi.sdk.foundation.hybrid.R;
import com.didi.sdk.foundation.hybrid.HybridAnnotations.HybridModule;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didi.sdk.foundation.tools.calendar.CalendarEvent;
import com.didi.sdk.foundation.tools.calendar.CalendarWriter;
import com.didi.sdk.foundation.tools.calendar.CalendarWriteResult;
import com.didi.sdk.foundation.tools.calendar.LinkUpdater;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

import org.json.JSONObject;

@HybridModule("CalendarModule")
public class CalendarModule extends AbstractHybridModule {

    private static final String TAG = "CalendarModule";
    /**
     * Request key that controls whether a success toast is shown; when the key is absent it counts
     * as SHOW_SUCCESS_TOAST.
     */
    private static final String NEED_SUCCESS_TOAST = "need_success_toast";

    private static final int SHOW_SUCCESS_TOAST = 1;

    /**
     * Result codes sent back to the page in the result field; the page sees only the numeric code,
     * not the constant name.
     */
    public enum CalendarCallbackResult {
        SUCCESS(0),
        PERMISSION_DENIED(1),
        INVALID_PARAMS(2),
        WRITE_FAILED(3);

        private final int code;

        CalendarCallbackResult(int code) {
            this.code = code;
        }
    }

    public CalendarModule(HybridableContainer container) {
        super(container);
    }

    @JsBridgeMethod("addCalendarItem")
    public void addCalendarItem(JSONObject params, final ArgsCallback callback) {
        final JSONObject remindData = params == null ? null
                : params.optJSONObject("remind_data");
        final JSONObject callbackInfo = params == null ? null :
                params.optJSONObject("call_back_info");

        // A success toast is shown when params is null, when the key is missing (it defaults to
        // 1), or when it equals 1; any other value, such as 0, suppresses it. Failure toasts
        // ignore this flag.
        final boolean needSuccessToast
                = params == null || params.optInt(NEED_SUCCESS_TOAST, SHOW_SUCCESS_TOAST) == SHOW_SUCCESS_TOAST;
        final CalendarEvent event = parseCalendarEvent(remindData);

        // A missing or unparseable remind_data, or a missing call_back_info, is rejected before
        // any permission prompt and returns code 2.
        if (event == null || callbackInfo == null) {
            callback(callback, CalendarCallbackResult.INVALID_PARAMS);
            showAddReminderFailedToast();
            return;
        }

        PermissionProvider.getInstance().request(
                PermissionProvider.getInstance().getPermissionGroups().getCalendar(),
                new PermissionRequester.Callback() {

                    @Override
                    public void onDenied(PermissionRequester.PermissionResult permission) {
                        callback(callback, CalendarCallbackResult.PERMISSION_DENIED);
                        showAddReminderFailedToast();
                    }

                    @Override
                    public void onGranted(PermissionRequester.PermissionResult permission) {
                        // The calendar write moves to a background thread; any toasts it triggers
                        // are posted back to the UI thread by showToast.
                        Schedulers.runInBackground(() -> writeCalendarEvent(event, callback, needSuccessToast, callbackInfo));
                    }

                });
    }

    private void writeCalendarEvent(
            CalendarEvent event,
            ArgsCallback callback,
            boolean needSuccessToast,
            JSONObject callbackInfo) {
        CalendarWriteResult result = CalendarWriter.write(
                HybridSpiDepsApi.getAppContext(), event);

        // The page gets its result before any toast or server report, so a later report failure
        // cannot change the code it received.
        callback(callback, result.isSuccess() ? CalendarCallbackResult.SUCCESS
                : CalendarCallbackResult.WRITE_FAILED);

        if (result.isSuccess()) {
            if (needSuccessToast) {
                showToast(R.string.foundation_hybrid_add_reminder_success, true);
            }
            reportCalendarWriteCallback(callbackInfo);
        } else {
            showAddReminderFailedToast();
        }
    }

    private void callback(ArgsCallback callback, CalendarCallbackResult result) {
        // A null bridge callback is skipped without error; the toasts still show.
        if (callback == null) {
            return;
        }
        JSONObject response = new JSONObject();
        // If building the response fails, the error is logged and the response is still delivered,
        // possibly without a result field.
        try {
            response.put("result", result.code);
        } catch (Exception e) {
            HybridSpiDepsApi.logError(TAG + " build callback failed: " + e);
        }
        callback.onCallBack(response);
    }

    @SuppressWarnings("unchecked")
    private CalendarEvent parseCalendarEvent(JSONObject remindData) {
        if (remindData == null) {
            return null;
        }
        try {
            // remind_data goes through its JSON text into a fastjson Map, which
            // LinkUpdater.fromMap turns into the event; any exception along the way returns null,
            // which the caller reports as INVALID_PARAMS.
            return LinkUpdater.fromMap(JSON.parseObject(remindData.toString(), Map.class));
        } catch (Exception e) {
            HybridSpiDepsApi.logError(TAG + " parse calendar arguments failed: " + e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private void reportCalendarWriteCallback(JSONObject callbackInfo) {
        try {
            // The page's call_back_info is sent unchanged as the POST JSON body to
            // calendarWriteCallback on the app host.
            Map params = JSON.parseObject(callbackInfo.toString(), Map.class);
            NetParam netParam = new NetParam.Builder()
                    .host(AppEnvironment.getInstance().getHost())
                    .api("calendarWriteCallback")
                    .requestType(NetRequestType.POST_JSON)
                    .threadType(ThreadType.WORKER)
                    .params(params)
                    .build();


            NetRequestManager.getInstance().request(netParam, new NetRequestCallback<BaseNetResponse>() {
                @Override
                public void onReceiveResponse(String s, BaseNetResponse baseNetResponse) {
                    // A null response or a non-zero errno counts as failure, the same as a
                    // transport error.
                    if (baseNetResponse == null || baseNetResponse.errno != 0) {
                        showNetworkErrorToast();
                    }
                }

                @Override
                public void onReceiveError(String s, BaseNetResponse baseNetResponse) {
                    showNetworkErrorToast();
                }
            });
        } catch (Exception e) {
            // Any failure while building or sending the request is logged and shown with the same
            // network error toast.
            HybridSpiDepsApi.logError(TAG + " report calendar write callback failed: " + e);
            showNetworkErrorToast();
        }
    }

    private void showAddReminderFailedToast() {
        showToast(R.string.foundation_hybrid_add_reminder_failed, false);
    }

    private void showNetworkErrorToast() {
        showToast(R.string.foundation_hybrid_calendar_network_error, false);
    }

    private void showToast(final int textRes, boolean success) {
        // Toasts can be requested from background threads, so display is posted to the UI thread;
        // success text is resolved to a string first, while failure passes the resource id.
        Schedulers.runOnUiThread(() -> {
            if (success) {
                HybridSpiDepsApi.showSuccessToast(HybridSpiDepsApi.getAppContext().getString(textRes));
            } else {
                HybridSpiDepsApi.showFailureToast(textRes);
            }
        });
    }
}
