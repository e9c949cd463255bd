// Stand-in for the state-detection SDK's Analytics tracker: show/click events of state rows, sent to the Omega stand-in.
package tracking;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {
    private Analytics() {
    }

    public static void trackShow(int page, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("type", type);
        Omega.trackEvent("hh_state_detection_item_sw", params);
    }

    public static void trackClick(int page, String type, String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("type", type);
        params.put("text", text);
        Omega.trackEvent("hh_state_detection_item_ck", params);
    }

    /** A list row shown, tracked by its model's type. */
    public static void trackShow(Object item) {
        trackShow(0, item == null ? null : item.getClass().getSimpleName());
    }

    /** A list row clicked, tracked by its model's type. */
    public static void trackClick(Object item) {
        trackClick(0, item == null ? null : item.getClass().getSimpleName(), null);
    }
}
