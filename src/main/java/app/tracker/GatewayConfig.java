/*
 * Process-wide gateway settings kept in static fields: app key and secret, gateway URL, and extra
 * request headers. applyTrackerContext and applyEnvContext copy them from the host contexts
 * through setters that ignore null or empty input, so earlier values remain. All readers share one
 * copy, so the last call to these methods wins.
 */
package app.tracker;

import android.text.TextUtils;

import com.didichuxing.tracklib.IEnvContext;
import com.didichuxing.tracklib.ITrackerContext;

import java.util.HashMap;
import java.util.Map;

public class GatewayConfig {

    public static final String URL_KOP_OSIM = "https://osim.gateway.example:443/kop_osim/gateway?";
    public static final String URL_KOP = "https://api.gateway.example:443/gateway?";
    public static String appKey = "";
    public static String appSecret = "";
    /**
     * Starts as the production URL; setUrlKop replaces it only with a non-empty string.
     */
    public static String urlKop = URL_KOP;
    /**
     * Stays null until setKopHeaders runs.
     */
    public static Map<String, String> kopHeaders;

    public static void applyTrackerContext(ITrackerContext trackerContext) {
        if (trackerContext != null){
            setAppKey(trackerContext.getAppKey());
            setAppSecret(trackerContext.getAppSecret());
        }
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String key) {
        if (key != null) {
            appKey = key;
        }
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static void setAppSecret(String secret) {
        if (secret != null){
            appSecret = secret;
        }
    }

    public static String getUrlKop() {
        return urlKop;
    }

    public static void setUrlKop(String url) {
        if (!TextUtils.isEmpty(url)){
            urlKop = url;
        }
    }

    public static Map<String, String> getKopHeaders() {
        return kopHeaders;
    }

    public static void setKopHeaders(Map<String, String> extraHeader) {
        // Stores a copy, so later changes to the caller's map have no effect here. A null map
        // makes the HashMap copy constructor throw NullPointerException, and applyEnvContext
        // passes the context's headers straight through.
        kopHeaders = new HashMap<>(extraHeader);
    }

    public static void applyEnvContext(IEnvContext envContext) {
        if (envContext != null) {
            setUrlKop(envContext.getUrlKop());
            setKopHeaders(envContext.getKopHeaders());
        }
    }
}
