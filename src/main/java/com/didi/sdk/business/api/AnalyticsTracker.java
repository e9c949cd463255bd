package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import spi.ServiceFinder;

/**
 * The app's event tracker. Each event is sent with the global params and the client's common
 * params added; sending writes it to the app log (the tracker service itself is outside the app).
 */
public final class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private final Map<String, Object> globalParams = new ConcurrentHashMap<>();
    private volatile OmegaClient config;
    private volatile String trackerId;

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void setConfig(OmegaClient config) {
        this.config = config;
    }

    public void setGlobalParam(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            globalParams.remove(key);
        } else {
            globalParams.put(key, value);
        }
    }

    /** The event map as sent: global params, common params, then the event's own params. */
    Map<String, Object> buildEvent(String eventId, String label, Map<String, ?> params) {
        Map<String, Object> event = new LinkedHashMap<>(globalParams);
        OmegaClient client = config;
        if (client != null && client.getCommonParams() != null) {
            OmegaClient.CommonParams common = client.getCommonParams();
            event.put("app_id", common.appId());
            event.put("package_name", common.packageName());
            event.put("company_id", common.companyId());
        }
        if (label != null && !label.isEmpty()) {
            event.put("label", label);
        }
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getKey() != null) {
                    event.put(e.getKey(), e.getValue());
                }
            }
        }
        event.put("event_id", eventId);
        return event;
    }

    private void send(String eventId, String label, Map<String, ?> params) {
        if (eventId == null || eventId.isEmpty()) {
            return;
        }
        AppLog.getInstance().info(TAG, "track " + buildEvent(eventId, label, params));
    }

    public void trackEvent(String eventId) {
        send(eventId, null, null);
    }

    public void trackEvent(String eventId, Map<String, ?> params) {
        send(eventId, null, params);
    }

    public void trackEvent(String eventId, String label, Map<String, ?> params) {
        send(eventId, label, params);
    }

    public void trackEventWithParams(String eventId, Map<String, ?> params) {
        send(eventId, null, params);
    }

    public void track(String eventId) {
        send(eventId, null, null);
    }

    public void track(String eventId, Map<String, ?> params) {
        send(eventId, null, params);
    }

    public void track(String eventId, String label) {
        send(eventId, label, null);
    }

    public void onEvent(String eventId) {
        send(eventId, null, null);
    }

    public void onEvent(String eventId, Map<String, ?> params) {
        send(eventId, null, params);
    }

    /** Reports a caught exception as a tech event. */
    public void logException(String where, Throwable t) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("where", where);
        params.put("exception", t == null ? "" : String.valueOf(t));
        send("tech_exception", null, params);
    }

    /** The page type the page tracker gives the activity, or null. */
    public String getPageName(Activity activity) {
        if (activity == null) {
            return null;
        }
        PageTracker tracker = ServiceFinder.find(PageTracker.class).get();
        return tracker == null ? null : tracker.getActivityPageType(activity);
    }

    /** This install's tracker id: made once and kept in the app's preferences. */
    public String getTrackerId() {
        String id = trackerId;
        if (id != null) {
            return id;
        }
        synchronized (this) {
            if (trackerId == null) {
                Context context = ContextProvider.getInstance().getAppContext();
                if (context == null) {
                    return "";
                }
                SharedPreferences sp = context.getSharedPreferences("analytics_tracker", Context.MODE_PRIVATE);
                String saved = sp.getString("tracker_id", null);
                if (saved == null) {
                    saved = UUID.randomUUID().toString();
                    sp.edit().putString("tracker_id", saved).apply();
                }
                trackerId = saved;
            }
            return trackerId;
        }
    }
}
