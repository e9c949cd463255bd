/*
 * Records audio-recorder telemetry events and sends them through TrackService, adding a shared set
 * of driver, order, app and device fields to each event. Upload results become JSON strings that
 * are kept in an in-memory list, mirrored to a cache store, and later merged and sent together as
 * one event by bulkReportUploadLogs. Loading the class registers a headset broadcast receiver, a
 * global receiver that forwards events from other components, and an online-state listener, unless
 * RecordGuard blocks it. Each public static method of TrackUtil first asks RecordGuard whether it
 * is blocked and returns early if so.
 */
package com.didi.sdk.business.audiorecorder.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.sdk.audiorecorder.model.RecordResult;
import com.didi.sdk.business.api.OnlineStateServiceProvider;
import com.didi.sdk.business.api.TrackService;
import com.didi.sdk.business.api.OnlineStateService;
import com.didi.sdk.business.api.CacheManager;
import com.didi.sdk.business.api.ConfigService;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.CacheApi;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.UserInfoService;
import com.didi.sdk.business.api.serving.OrderServingService;
import com.didi.sdk.business.audiorecorder.AudioRecordHelper;
import com.didi.sdk.business.audiorecorder.RecordGuard;
import com.didi.sdk.tools.utils.ThreadUtil;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.sdk.tools.utils.ValueFormatter;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didichuxing.security.safecollector.SafeCollector;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackUtil {

    private final static String logPrefix = "TrackModule -> ";

    private final static String LOG_KEY = "log";
    /**
     * One shared instance formats every timestamp here; it is safe to share across threads only
     * because its formatTime is synchronized.
     */
    private final static DateFormat dateFormatter = new DateFormat("yyyy-MM-dd HH:mm:ss:SSS");

    /**
     * Holds upload records not yet sent. CopyOnWriteArrayList lets bulkReportUploadLogs iterate it
     * while enqueueLog adds from another thread without a ConcurrentModificationException.
     */
    private final static List<String> pendingLogs = new CopyOnWriteArrayList<>();
    /**
     * Store that keeps pendingLogs as a JSON array of strings under LOG_KEY, so records written
     * before a restart can still be sent.
     */
    private final static CacheApi.ErrorCallback uploadLogCache
            = CacheManager.getInstance().getStore("audio_upload_log");

    private final static String appVersion = AppInfo.getInstance().getVersionName();
    private final static String appVersionCode = AppInfo.getInstance().getVersionCode() + "";
    private final static OnlineStateServiceProvider.StartOffListener onlineStateListener = new OnlineStateListener();

    /**
     * Joins product and model names with an underscore, using an empty part when either is empty,
     * so "_" alone means both were empty.
     */
    private final static String deviceModel
            = (TextUtils.isEmpty(SafeCollector.getProductName()) ? "" : SafeCollector.getProductName())
                + "_" + (TextUtils.isEmpty(SafeCollector.getModelName()) ? "" : SafeCollector.getModelName());

    static {
        // Static initialisers run once per class load, so if the guard blocks here the receivers
        // and listener are never registered later.
        if (!RecordGuard.isBlocked("TrackUtil", "static-block")) {
            registerHeadsetReceiver();
            registerOmegaReceiver();
            registerOnlineStateListener();
        }
    }

    public static void trackUploadSucceeded(RecordResult record) {
        if (RecordGuard.isBlocked("TrackUtil", "trackAudioUploadSucceed")) {
            return;
        }

        // Success and failure build the same record and share one queue; the record itself carries
        // no outcome field.
        String log = buildUploadRecord(record);
        enqueueLog(log);
    }

    public static void trackUploadFailed(RecordResult record) {
        if (RecordGuard.isBlocked("TrackUtil", "trackAudioUploadFailed")) {
            return;
        }

        String log = buildUploadRecord(record);
        enqueueLog(log);
    }

    public static void bulkReportUploadLogs() {
        if (RecordGuard.isBlocked("TrackUtil", "bulkReportAudioUploadLog")) {
            return;
        }

        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Stays null when the cached JSON cannot be parsed; only the in-memory logs are
                // sent then.
                ArrayList<String> strList = null;
                try {
                    String jsonString = uploadLogCache.getString(LOG_KEY, "[]");
                    strList = new Gson().fromJson(jsonString, new TypeToken<ArrayList<String>>() {}.getType());
                } catch (Exception e) {
                    // do nothing
                }
                if (strList != null) {
                    // The cache already holds every entry written by enqueueLog, so only cached
                    // logs not already in memory are appended.
                    strList.removeAll(pendingLogs);
                    // Example: cache [A, B] and memory [B] leave strList as [A], so pendingLogs
                    // becomes [B, A] with no duplicate.
                    pendingLogs.addAll(strList);
                }

                JsonParser parser = new JsonParser();
                JsonArray array = new JsonArray();
                for (String log : pendingLogs) {
                    // Each entry must parse as a JSON object, which holds for strings made by
                    // buildUploadRecord.
                    array.add(parser.parse(log).getAsJsonObject());
                }

                // Memory and cache are emptied before the event is sent. If there were no logs at
                // all, the event still goes out with the obj "[]".
                pendingLogs.clear();
                uploadLogCache.remove(LOG_KEY);

                int type = 11;
                String param = "1";
                trackRecordEventFull(type, param, null, array.toString());
            }
        });
    }

    public static void trackPermissionChanged(int permissionId, String state) {
        if (RecordGuard.isBlocked("TrackUtil", "trackPermisChanged")) {
            return;
        }

        // Result is "1" when online and not serving an order; otherwise "3" while recording for an
        // order, "2" while recording without one, and "0" when not recording. The value is sent as
        // the event's extra.
        String background = (!OrderServingService.getInstance().isServing()
                && OnlineStateService.getInstance().isOnline())
                ? "1"
                : AudioRecordHelper.getInstance().isRecording() ? AudioRecordHelper.getInstance().getRecordState().isOrderRecord() ? "3" : "2" : "0";

        trackRecordEventWithExtra(permissionId, state, background);
    }

    private static void enqueueLog(final String record) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                pendingLogs.add(record);

                // The whole list is rewritten each time, so after every add the cache mirrors
                // pendingLogs.
                uploadLogCache.putString(LOG_KEY, new Gson().toJson(pendingLogs));
            }
        });
    }

    /**
     * Dates are rendered with the shared pattern, for example a start time becoming "2020-01-02
     * 03:04:05:006"-style text. A JSONException leaves any fields put so far and still returns the
     * object's text.
     */
    private static String buildUploadRecord(RecordResult record) {
        String oid = record.getOrderId();
        String start_time = dateFormatter.formatTime(record.getStartTime());
        String end_time = dateFormatter.formatTime(record.getEndTime());
        int file_size = record.getFileSize();
        int voice_len = record.getVoiceLength();
        int retry_count = record.getRetryCount();

        JSONObject root = new JSONObject();
        try {
            root.put("oid", oid);
            root.put("start_time", start_time);
            root.put("end_time", end_time);
            root.put("file_size", file_size);
            root.put("voice_len", voice_len);
            root.put("retry_count", retry_count);
        } catch (JSONException e) {
            // do nothing
        }

        return root.toString();
    }

    public static Map<String, Object> getGeneralTrackParams() {
        if (RecordGuard.isBlocked("TrackUtil", "getGeneralTrackParams")) {
            // Returning null lets trackRecordEventFull skip the shared fields and still send the
            // event.
            return null;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("driver_id", ValueFormatter.format(UserInfoService.getInstance().getDriverId()));
        params.put("phone", ValueFormatter.format(UserInfoService.getInstance().getPhone()));
        params.put("business_id", UserInfoService.getInstance().getBusinessId());
        params.put("online", OnlineStateService.getInstance().isOnline());
        // Empty when no order is being served (getServingOrder returns null then).
        com.didi.sdk.business.api.serving.OrderServingResult.ServingRecord servingOrder = OrderServingService.getInstance().getServingOrder();
        // Empty string when no order is being served (getServingOrder returns null then).
        params.put("oid", servingOrder == null ? "" : servingOrder.getOrderId());
        params.put("app_ver", appVersion);
        params.put("app_ver_code", appVersionCode);
        params.put("sys_ver", Build.VERSION.SDK_INT);
        params.put("model", deviceModel);
        // Uses formatNow, so the time carries the server offset rather than the raw device clock.
        params.put("time", dateFormatter.formatNow());

        return params;
    }

    public static void trackProlongedRecordStop() {
        if (RecordGuard.isBlocked("TrackUtil", "trackProlongedRecordStop")) {
            return;
        }

        // Runs one second later, so the reason reflects the state after the stop has had time to
        // settle.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checks run in order and the first match wins: user-info offline gives 4, then
                // serving an order gives 3, then online-state offline gives 2, and otherwise 1.
                int reason;
                if (!UserInfoService.getInstance().isOnline()) {
                    reason = 4;
                } else if (OrderServingService.getInstance().isServing()) {
                    reason = 3;
                } else if (!OnlineStateService.getInstance().isOnline()) {
                    reason = 2;
                } else {
                    reason = 1;
                }

                TrackLogger.log(logPrefix, "performStop. reason = " + reason);
                int type = 16;
                trackRecordEventWithParam(type, String.valueOf(reason));
            }
        }, 1000L);
    }

    private static void registerHeadsetReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.HEADSET_PLUG");

        ContextProviderService.getInstance().getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action == null) {
                    return;
                }

                switch (action) {
                    case "android.intent.action.HEADSET_PLUG":
                        if (intent.hasExtra("state")) {
                            // Missing or unusual values fall to the default -1 or another number
                            // and send nothing; only 1 and 0 send an event.
                            int state = intent.getIntExtra("state", -1);
                            if (1 == state) {
                                trackRecordEventWithParam(17, String.valueOf("4"));
                            } else if (state == 0) {
                                trackRecordEventWithParam(17, String.valueOf("6"));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }, filter);
    }

    private static void registerOmegaReceiver() {
        BroadcastUtil.registerGlobalReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Extras come from the sender; a missing "type" reads as 0 and missing strings as
                // null, and these pass through unchanged.
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    int type = bundle.getInt("type");
                    String param = bundle.getString("param");
                    String extra = bundle.getString("extra");
                    trackRecordEventWithExtra(type, param, extra);
                }
            }
        }, new IntentFilter("com.didi.sdk.audiorecorder.omega"));
    }

    private static void registerOnlineStateListener() {
        OnlineStateService.getInstance().addListener(onlineStateListener);
    }

    /**
     * Each wrapper has its own guard key, and trackRecordEventFull checks a further key, so either
     * can block the event.
     */
    public static void trackRecordEvent(final int type) {
        if (RecordGuard.isBlocked("TrackUtil", "driver_record_event1")) {
            return;
        }

        trackRecordEventFull(type, null, null, null);
    }

    public static void trackRecordEventWithParam(final int type, final String param) {
        if (RecordGuard.isBlocked("TrackUtil", "driver_record_event2")) {
            return;
        }

        trackRecordEventFull(type, param, null, null);
    }

    public static void trackRecordEventWithExtra(final int type, final String param, final String extra) {
        if (RecordGuard.isBlocked("TrackUtil", "driver_record_event3")) {
            return;
        }

        trackRecordEventFull(type, param, extra, null);
    }

    public static void trackRecordEventFull(final int type, final String param, final String extra, final String obj) {
        if (RecordGuard.isBlocked("TrackUtil", "driver_record_event4")) {
            return;
        }

        // The event map and the shared fields are built on the worker thread, so the shared fields
        // reflect the state when the task runs, not when it was queued.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("type", type);
                map.put("param", param);
                map.put("extra", extra);
                map.put("obj", obj);
                Map<String, Object> generalParams = getGeneralTrackParams();
                if (generalParams != null) {
                    // Shared fields are added last, so a shared key would replace an event field
                    // with the same name.
                    map.putAll(generalParams);
                }

                String event = StringUtils.isEqual("kf", "hh") ? "tech_driver_record_event" : "hh_tech_driver_record_event_bt";
                TrackService.getInstance().trackEvent(event, map);
            }
        });
    }

    public static void trackSecurityCheck() {
        if (RecordGuard.isBlocked("TrackUtil", "hh_sec_ck")) {
            return;
        }

        String eventKey = "hh_sec_ck";
        // Sent at once on the calling thread with no event fields or shared fields, unlike the
        // other track methods.
        TrackService.getInstance().trackEvent(eventKey);
    }

    /**
     * Manual start maps to param "1", automatic start to "3", manual end to "2" and automatic end
     * to "4", all as event type 3.
     */
    private static class OnlineStateListener implements OnlineStateServiceProvider.StartOffListener, OnlineStateServiceProvider.EndOffListener {

        @Override
        public void onStartOff(boolean isManual, Bundle extra) {
            if (isManual) {
                TrackLogger.log(logPrefix, "onManualStartOff");
                trackRecordEventWithParam(3, "1");
            } else {
                TrackLogger.log(logPrefix, "onAutoStartOff");
                trackRecordEventWithParam(3, "3");
            }
        }

        @Override
        public void onEndOff(boolean isManual, Bundle extra) {
            if (isManual) {
                TrackLogger.log(logPrefix, "onManualEndOff");
                trackRecordEventWithParam(3, "2");
            } else {
                TrackLogger.log(logPrefix, "onAutoEndOff");
                trackRecordEventWithParam(3, "4");
            }
        }
    }

    /**
     * Extends Date so formatTime can set its own time and pass itself to the formatter, without
     * creating a new Date for each call.
     */
    public static class DateFormat extends Date {

        private final SimpleDateFormat mDateFormatter;

        public DateFormat(String pattern) {
            mDateFormatter = new SimpleDateFormat(pattern, Locale.getDefault());
        }

        public String formatNow() {
            // The offset is in seconds and scaled to milliseconds; an offset of 5 adds 5000 ms to
            // the device clock before formatting.
            long serverTime = System.currentTimeMillis() + ConfigService.getInstance().getTimeConfig().getOffsetSeconds() * 1000L;
            return formatTime(serverTime);
        }

        /**
         * Formats by first setting this shared Date's own time; calls are synchronized so two
         * threads cannot overwrite each other's value or share the SimpleDateFormat at once.
         */
        public synchronized String formatTime(final long l) {
            super.setTime(l);

            StringBuffer sf = new StringBuffer();
            sf.append(mDateFormatter.format(this));

            return sf.toString();
        }

    }
}
