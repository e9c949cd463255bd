// Stand-in for the state-detection SDK's Analytics tracker (obfuscated package cm): row exposure/click events, sent to the Omega stand-in.
package cm;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {
    private Analytics() {
    }

    public static void trackExposure(int page, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("id", id);
        Omega.trackEvent("hh_state_detection_item_sw", params);
    }

    public static void trackClick(int page, String id, String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("id", id);
        params.put("text", text);
        Omega.trackEvent("hh_state_detection_item_ck", params);
    }

    public static void trackSettingClick(int page, String id, String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("id", id);
        params.put("text", text);
        Omega.trackEvent("hh_state_detection_setting_ck", params);
    }
}
