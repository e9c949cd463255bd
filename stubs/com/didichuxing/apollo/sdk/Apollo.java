// Stand-in for the Apollo toggle SDK's entry point (com.didichuxing.apollo.sdk.Apollo).
// Toggles come from a local settings file instead of the toggle server, so both branches of a
// toggle can be tried: the JSON file named by the system property "apollo.toggles", else the
// app's shipped resource "apollo_toggles.json". Format:
//   { "name": true, "other": { "allow": true, "params": { "speak": 1 } } }
package com.didichuxing.apollo.sdk;

import android.content.Context;

import com.didichuxing.apollo.sdk.log.ApolloErrorLog;
import com.didichuxing.apollo.sdk.log.ApolloLog;
import com.didichuxing.apollo.sdk.log.ILogDelegate;
import com.didichuxing.apollo.sdk.net.IRequestHandler;
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Apollo {
    public static final String SETTINGS_PROPERTY = "apollo.toggles";
    public static final String DEFAULT_RESOURCE = "apollo_toggles.json";

    /** Told after every load of the settings. */
    public interface UpdateListener {
        void onUpdate();
    }

    /** Told when a load changed any toggle. */
    public interface ChangeListener {
        void onChange();
    }

    private static Map<String, JSONObject> settings;
    private static Context context;
    private static String appKey;
    private static String environment;
    private static String uid;
    private static String token;
    private static IRequestHandler requestHandler;
    private static ILogDelegate logDelegate;

    private static final List<UpdateListener> UPDATE_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<ChangeListener> CHANGE_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<OnToggleStateChangeListener> STATE_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<OnCacheLoadedListener> CACHE_LISTENERS = new CopyOnWriteArrayList<>();

    private Apollo() {
    }

    public static void init(Context ctx) {
        context = ctx;
        loadIfNeeded();
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setEnvironment(String env) {
        environment = env;
    }

    public static void setUserInfo(String userId, String userToken) {
        uid = userId;
        token = userToken;
    }

    public static void setRequestHandler(IRequestHandler handler) {
        requestHandler = handler;
    }

    public static IRequestHandler getRequestHandler() {
        return requestHandler;
    }

    public static void setLogDelegate(ILogDelegate delegate) {
        logDelegate = delegate;
    }

    public static IToggle getToggle(String name) {
        return getToggle(name, false);
    }

    /** A toggle missing from the settings is on when defaultAllow is true. Never null. */
    public static IToggle getToggle(String name, boolean defaultAllow) {
        JSONObject entry = loadIfNeeded().get(name);
        if (entry == null) {
            return new Toggle(name, defaultAllow, new JSONObject());
        }
        JSONObject params = entry.optJSONObject("params");
        return new Toggle(name, entry.optBoolean("allow", false), params == null ? new JSONObject() : params);
    }

    public static IToggle hundredtwelvecyfeocvyw(String name) {
        return getToggle(name);
    }

    public static IToggle hundredtwelveoqswz(String name, boolean defaultAllow) {
        return getToggle(name, defaultAllow);
    }

    /** Reads the settings file again; tells update listeners, and change listeners if any toggle changed. */
    public static void refresh() {
        Map<String, JSONObject> before;
        Map<String, JSONObject> after;
        synchronized (Apollo.class) {
            before = settings;
            settings = readSettings();
            after = settings;
        }
        for (UpdateListener l : UPDATE_LISTENERS) {
            l.onUpdate();
        }
        if (before != null && !sameSettings(before, after)) {
            for (ChangeListener l : CHANGE_LISTENERS) {
                l.onChange();
            }
            for (OnToggleStateChangeListener l : STATE_LISTENERS) {
                l.onStateChanged();
            }
        }
        if (before == null) {
            for (OnCacheLoadedListener l : CACHE_LISTENERS) {
                l.onCacheLoaded();
            }
        }
    }

    public static void release() {
        synchronized (Apollo.class) {
            settings = null;
        }
        UPDATE_LISTENERS.clear();
        CHANGE_LISTENERS.clear();
        STATE_LISTENERS.clear();
        CACHE_LISTENERS.clear();
        context = null;
    }

    public static void addUpdateListener(UpdateListener l) {
        UPDATE_LISTENERS.add(l);
    }

    public static void addChangeListener(ChangeListener l) {
        CHANGE_LISTENERS.add(l);
    }

    public static void addToggleStateChangeListener(OnToggleStateChangeListener l) {
        STATE_LISTENERS.add(l);
    }

    public static void removeToggleStateChangeListener(OnToggleStateChangeListener l) {
        STATE_LISTENERS.remove(l);
    }

    /** Told once the settings are loaded; at once when they already are. */
    public static void addCacheLoadedListener(OnCacheLoadedListener l) {
        boolean loaded;
        synchronized (Apollo.class) {
            loaded = settings != null;
        }
        if (loaded) {
            l.onCacheLoaded();
        } else {
            CACHE_LISTENERS.add(l);
        }
    }

    private static Map<String, JSONObject> loadIfNeeded() {
        boolean first = false;
        Map<String, JSONObject> current;
        synchronized (Apollo.class) {
            if (settings == null) {
                settings = readSettings();
                first = true;
            }
            current = settings;
        }
        if (first) {
            for (OnCacheLoadedListener l : CACHE_LISTENERS) {
                l.onCacheLoaded();
            }
            CACHE_LISTENERS.clear();
        }
        return current;
    }

    private static Map<String, JSONObject> readSettings() {
        Map<String, JSONObject> map = new HashMap<>();
        String path = System.getProperty(SETTINGS_PROPERTY);
        try (InputStream in = path != null && !path.isEmpty() ? new FileInputStream(path)
                : Apollo.class.getClassLoader().getResourceAsStream(DEFAULT_RESOURCE)) {
            if (in == null) {
                return map;
            }
            JSONObject root = new JSONObject(readAll(in));
            for (Iterator<String> it = root.keys(); it.hasNext(); ) {
                String name = it.next();
                Object value = root.get(name);
                JSONObject entry;
                if (value instanceof JSONObject) {
                    entry = (JSONObject) value;
                } else {
                    entry = new JSONObject().put("allow", Boolean.TRUE.equals(value) || "true".equals(value));
                }
                map.put(name, entry);
            }
            log(new ApolloLog().put("event", "apollo_settings_loaded").put("count", map.size()));
        } catch (IOException | JSONException e) {
            ILogDelegate delegate = logDelegate;
            if (delegate != null) {
                delegate.saveErrorLog(new ApolloErrorLog("apollo_settings_error", String.valueOf(e.getMessage())));
            }
        }
        return map;
    }

    private static void log(ApolloLog log) {
        ILogDelegate delegate = logDelegate;
        if (delegate != null) {
            delegate.saveLog(log);
        }
    }

    private static boolean sameSettings(Map<String, JSONObject> a, Map<String, JSONObject> b) {
        if (!a.keySet().equals(b.keySet())) {
            return false;
        }
        for (Map.Entry<String, JSONObject> e : a.entrySet()) {
            if (!e.getValue().toString().equals(b.get(e.getKey()).toString())) {
                return false;
            }
        }
        return true;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static final class Toggle implements IToggle {
        private final String name;
        private final boolean allow;
        private final Experiment experiment;

        Toggle(String name, boolean allow, JSONObject params) {
            this.name = name;
            this.allow = allow;
            this.experiment = new Experiment(params);
        }

        @Override
        public boolean allow() {
            return allow;
        }

        @Override
        public IExperiment getExperiment() {
            return experiment;
        }

        @Override
        public JSONObject toJsonObject() {
            try {
                return new JSONObject().put("name", name).put("allow", allow)
                        .put("experiment", experiment.toJsonObject());
            } catch (JSONException e) {
                return new JSONObject();
            }
        }

        @Override
        public String toString() {
            return toJsonObject().toString();
        }
    }

    static final class Experiment implements IExperiment {
        private final JSONObject params;

        Experiment(JSONObject params) {
            this.params = params;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getParam(String key, T defaultValue) {
            Object value = key == null ? null : params.opt(key);
            if (value == null || value == JSONObject.NULL) {
                return defaultValue;
            }
            if (defaultValue == null) {
                return (T) value;
            }
            try {
                Object out;
                if (defaultValue instanceof String) {
                    out = String.valueOf(value);
                } else if (defaultValue instanceof Integer) {
                    out = value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
                } else if (defaultValue instanceof Long) {
                    out = value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
                } else if (defaultValue instanceof Float) {
                    out = value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString().trim());
                } else if (defaultValue instanceof Double) {
                    out = value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
                } else if (defaultValue instanceof Boolean) {
                    out = value instanceof Boolean ? value : Boolean.parseBoolean(value.toString().trim());
                } else {
                    out = value;
                }
                return (T) defaultValue.getClass().cast(out);
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }

        @Override
        public JSONObject toJsonObject() {
            try {
                return new JSONObject().put("params", params);
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
    }
}
